/*
 * Hosts the membership purchase screen. On creation it registers with WechatPayObservable, lets
 * PayView build the UI, and asks the presenter for the plan list. Payment results arrive through
 * the Observer callback as an int code and go to PayView.processPaySucess. The observer is removed
 * in onDestroy.
 */
package com.sylevia.common.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivityPayBinding;
import com.sylevia.common.mine.presenter.PayPresenter;
import com.sylevia.common.mine.view.PayView;
import com.sylevia.teleprompter.wxapi.WechatPayObservable;
import com.wu.common.base.BaseBindingActivity;

import java.util.Observable;
import java.util.Observer;

public class PayActivity extends BaseBindingActivity<PayView, PayPresenter, ActivityPayBinding> implements Observer {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, PayActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering before any payment can start ensures the result callback reaches this
        // activity.
        WechatPayObservable.getInstance().addObserver(this);

        getMvpView().initView();
        // Runs after initView because showVipInfo needs the plan adapter that initView creates.
        getPresenter().getVipInfo(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the observer releases the singleton's reference to this activity.
        WechatPayObservable.getInstance().deleteObserver(this);

    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof WechatPayObservable) {
            // arg must be a non-null Integer; the cast unboxes it and throws for anything else.
            int result = (int) arg ;
            getMvpView().processPaySucess(result);
        }
    }
}
