package com.wkq.base.frame.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.wkq.base.frame.MvpTypes;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wkq.base.frame.mosby.delegate.MvpView;

/**
 * Fragment base for data-binding MVP screens. onCreate builds the view V (through its constructor
 * taking this fragment) and the presenter P (no-argument constructor) from the subclass's type
 * arguments and attaches them; onCreateView inflates getLayoutId() as the binding; onDestroy
 * detaches the view.
 */
public abstract class MvpBindingFragment<V extends MvpView, P extends MvpBasePresenter<V>, T extends ViewDataBinding>
        extends Fragment {

    public T binding;

    private V mvpView;
    private P presenter;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?>[] types = MvpTypes.typeArguments(getClass(), MvpBindingFragment.class);
        mvpView = MvpTypes.newView(types[0], this);
        presenter = MvpTypes.newPresenter(types[1]);
        presenter.attachView(mvpView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    public V getMvpView() {
        return mvpView;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
