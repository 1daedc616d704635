/*
 * Puts clipboard text pushed by a shared observable into this screen's text field. onViewCreated
 * registers with ClipboardObservable, has the view set itself up and asks the presenter to load
 * data for the host activity. onDestroy cancels presenter work and unregisters. update acts only
 * on notices from that observable and only on non-empty strings.
 */
package com.sylevia.teleprompter.main.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.FragmentInfoBinding;
import com.sylevia.teleprompter.main.presenter.InfoPresenter;
import com.sylevia.teleprompter.main.view.InfoView;
import com.sylevia.teleprompter.util.ClipboardObservable;
import com.wkq.base.frame.fragment.MvpBindingFragment;

import java.util.Observable;
import java.util.Observer;

public class InfoFragment extends MvpBindingFragment<InfoView, InfoPresenter, FragmentInfoBinding> implements Observer {

    public static InfoFragment newInstance() {
        Bundle args = new Bundle();

        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration pairs with deleteObserver in onDestroy. Without that call,
        // java.util.Observable keeps its reference to this fragment and keeps calling update.
        ClipboardObservable.getInstance().addObserver(this);
        getMvpView().initView();
        getPresenter().getHomeData(getActivity());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().cancel();
        ClipboardObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ClipboardObservable) {
            // The cast needs the observable to pass a String. A null or empty value is skipped, so
            // text already in the field stays.
            String value = (String) o;
            if (!TextUtils.isEmpty(value)) {
                binding.etContent.setText(value);
            }
        }
    }
}
