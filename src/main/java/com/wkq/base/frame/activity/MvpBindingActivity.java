package com.wkq.base.frame.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wkq.base.frame.MvpTypes;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wkq.base.frame.mosby.delegate.MvpView;

/**
 * Activity base for data-binding MVP screens. onCreate sets the layout from getLayoutId() as the
 * binding, builds the view V (through its constructor taking this activity) and the presenter P
 * (no-argument constructor) from the subclass's type arguments, and attaches V to P; onDestroy
 * detaches it again.
 */
public abstract class MvpBindingActivity<V extends MvpView, P extends MvpBasePresenter<V>, T extends ViewDataBinding>
        extends AppCompatActivity {

    public T binding;

    private V mvpView;
    private P presenter;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        Class<?>[] types = MvpTypes.typeArguments(getClass(), MvpBindingActivity.class);
        mvpView = MvpTypes.newView(types[0], this);
        presenter = MvpTypes.newPresenter(types[1]);
        presenter.attachView(mvpView);
    }

    public V getMvpView() {
        return mvpView;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
