package com.sylevia.common.launch.ui;

import android.os.Bundle;

import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivitySplashBinding;
import com.sylevia.common.launch.presenter.SplashPresenter;
import com.sylevia.common.launch.view.SplashView;
import com.wu.common.base.BaseBindingActivity;

/**
 * Onboarding pages shown on the first start; SplashView builds the pager and the next button.
 */
public class SplashActivity extends BaseBindingActivity<SplashView, SplashPresenter, ActivitySplashBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpView().initView();
    }
}
