/*
 * Shows the home list: once the view exists, the fragment subscribes to the shared
 * PromterBeanObservable, sets up its view and asks the presenter for data; on destroy it cancels
 * the presenter's work and unsubscribes. Each notification in between triggers another fetch.
 */
package com.sylevia.teleprompter.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.FragmentHomeBinding;
import com.sylevia.teleprompter.main.presenter.HomePresenter;
import com.sylevia.teleprompter.main.view.HomeView;
import com.sylevia.teleprompter.util.PromterBeanObservable;
import com.wkq.base.frame.fragment.MvpBindingFragment;

import java.util.Observable;
import java.util.Observer;

/**
 * Lists the user's prompter scripts and loads them again whenever PromterBeanObservable notifies
 * (a script was saved or created elsewhere).
 */
public class HomeFragment extends MvpBindingFragment<HomeView, HomePresenter, FragmentHomeBinding> implements Observer {

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observable.addObserver ignores an observer already in its set, so a recreated view does
        // not register this fragment twice; the deleteObserver call in onDestroy removes it again.
        PromterBeanObservable.getInstance().addObserver(this);
        getMvpView().initView();
        getPresenter().getHomeData(getActivity());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work before unsubscribing.
        getPresenter().cancel();
        PromterBeanObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Any notification reloads the whole list; the argument is ignored.
        getPresenter().getHomeData(getActivity());
    }
}
