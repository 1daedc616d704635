/*
 * Hosts the launch screen. LaunchView does the setup and routing, while this activity forwards its
 * lifecycle to LaunchPresenter's timer. It observes AllowObservable so the countdown can start
 * once consent arrives. Leaving takes two back presses within two seconds, and the second press
 * also ends other activities through FinishAllActivity.
 */
package com.sylevia.common.launch.ui;

import android.os.Bundle;

import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivityLaunchBinding;
import com.sylevia.common.launch.presenter.LaunchPresenter;
import com.sylevia.common.launch.view.LaunchView;
import com.wkq.base.frame.activity.MvpBindingActivity;
import com.wkq.base.utils.AlertUtil;
import com.wu.common.observable.AllowObservable;
import com.wu.common.ui.FinishAllActivity;

import java.util.Observable;
import java.util.Observer;

public class LaunchActivity extends MvpBindingActivity<LaunchView, LaunchPresenter, ActivityLaunchBinding> implements Observer {

    /**
     * Time of the last back press in ms. Zero means none, so the first press never exits.
     */
    private long mainBackPressedTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllowObservable.getInstance().addObserver(this);
        getMvpView().initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null)
            getPresenter().resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getPresenter() != null)
            getPresenter().stop();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=10000 stores 10000. A second at 11500 passes (12000 > 11500) and
        // exits. One at 12500 only shows the toast again and restarts the window.
        if (mainBackPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            FinishAllActivity.finish(this);

        } else {
            AlertUtil.showDeftToast(this, "再次点击 退出应用");
            mainBackPressedTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the singleton observable from notifying a destroyed activity.
        AllowObservable.getInstance().deleteObserver(this);
        if (getPresenter() != null)
            getPresenter().destory();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof AllowObservable) {
            // The unboxing cast requires a non-null Boolean argument; a false value is ignored.
            boolean isAllow = (boolean) arg;
            if (isAllow)
                getMvpView().processAllow();
        }

    }

}
