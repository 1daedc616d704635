/*
 * Hosts the login screen and passes WeChat results on to it. While the activity exists, it
 * observes WechatLoginObservable. Each notification's WeChatInfo goes to LoginView, which turns it
 * into a server login. Screen setup and click handling live in LoginView.
 */
package com.sylevia.common.launch.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivityLoginBinding;
import com.sylevia.common.launch.presenter.LoginPresenter;
import com.sylevia.common.launch.view.LoginView;
import com.sylevia.teleprompter.wxapi.WeChatInfo;
import com.sylevia.teleprompter.wxapi.WechatLoginObservable;
import com.wu.common.base.BaseBindingActivity;

import java.util.Observable;
import java.util.Observer;

public class LoginActivity extends BaseBindingActivity<LoginView, LoginPresenter, ActivityLoginBinding> implements Observer {


    /**
     * Opens the screen with no extras or flags.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatLoginObservable.getInstance().addObserver(this);
        getMvpView().initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WechatLoginObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof WechatLoginObservable) {
            // Assumes every notification from this observable carries a WeChatInfo; any other
            // argument type fails the cast.
            WeChatInfo weChatInfo = (WeChatInfo) arg;
            getMvpView().processUser(weChatInfo);
        }
    }
}
