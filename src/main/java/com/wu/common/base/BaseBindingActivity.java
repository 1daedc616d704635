package com.wu.common.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.wkq.base.frame.activity.MvpBindingActivity;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.common.ui.FinishAllActivity;

/**
 * Common base of the app's MVP screens. Besides what MvpBindingActivity does, it makes the screen
 * known to {@link FinishAllActivity} so that closing the app closes it too.
 */
public abstract class BaseBindingActivity<V extends MvpView, P extends MvpBasePresenter<V>, T extends ViewDataBinding>
        extends MvpBindingActivity<V, P, T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FinishAllActivity.watch(this);
        super.onCreate(savedInstanceState);
    }
}
