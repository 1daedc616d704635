package com.wu.common.base;

import androidx.databinding.ViewDataBinding;

import com.wkq.base.frame.activity.MvpBindingActivity;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wkq.base.frame.mosby.delegate.MvpView;

/**
 * Common base of the app's MVP screens: what MvpBindingActivity does.
 */
public abstract class BaseBindingActivity<V extends MvpView, P extends MvpBasePresenter<V>, T extends ViewDataBinding>
        extends MvpBindingActivity<V, P, T> {
}
