/*
 * Shows the user screen and fetches user info again whenever VipPayObservables sends a notice.
 * onViewCreated registers the observer, sets up the view and does the first fetch. update repeats
 * that fetch without reading the passed value. onDestroy unregisters and cancels presenter work.
 */
package com.sylevia.teleprompter.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylevia.common.util.VipPayObservables;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.FragmentMineBinding;
import com.sylevia.teleprompter.main.presenter.MinePresenter;
import com.sylevia.teleprompter.main.view.MineView;
import com.wkq.base.frame.fragment.MvpBindingFragment;

import java.util.Observable;
import java.util.Observer;

public class MineFragment extends MvpBindingFragment<MineView, MinePresenter, FragmentMineBinding> implements Observer {

    public static MineFragment newInstance() {
        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VipPayObservables.getInstance().addObserver(this);
        getMvpView().initView();
        getPresenter().getUSerInfo(getActivity());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the shared observable from calling update, and through it the
        // presenter, after this fragment is destroyed.
        VipPayObservables.getInstance().deleteObserver(this);
        getPresenter().cancel();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof VipPayObservables) {
            // The notice's argument is ignored. Any notice from this observable triggers a fresh
            // fetch, so the user info shown is reloaded after a payment event.
            getPresenter().getUSerInfo(getActivity());
        }
    }
}
