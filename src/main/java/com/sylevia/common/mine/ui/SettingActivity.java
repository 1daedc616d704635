/*
 * Settings screen. After the base class creates the binding, SettingView builds the UI and this
 * activity registers itself as the click handler through the binding. Clicks are routed by view
 * id: three rows open WebActivity with a title and a URL (two come from AppUtil, one is a
 * constant), and the logout row hands off to SettingView's confirmation dialog. Ids that match
 * none of these rows are ignored.
 */
package com.sylevia.common.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivitySettingBinding;
import com.sylevia.common.mine.presenter.SettingPresenter;
import com.sylevia.common.mine.view.SettingView;
import com.wkq.base.frame.activity.MvpBindingActivity;
import com.wu.common.ui.WebActivity;
import com.wu.common.utils.AppUtil;
import com.wu.common.utils.ThirdConstant;

public class SettingActivity extends MvpBindingActivity<SettingView, SettingPresenter, ActivitySettingBinding> implements View.OnClickListener {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getMvpView().initView();
        // binding exists only after super.onCreate, so the handler is set here; the layout wires
        // its rows to this variable.
        binding.setOnCLick(this);

    }

    @Override
    public void onClick(View view) {
        // Each id matches at most one branch, and the unregister row is handled separately by
        // SettingView.
        int i = view.getId();
        if (i == R.id.rl_ys) {
            WebActivity.startActivity(this, "隐私政策", AppUtil.getYSZC(this));
        } else if (i == R.id.rl_yh) {
            WebActivity.startActivity(this, "用户协议", AppUtil.getYHXY(this));
        } else if (i == R.id.rl_lxwm) {
            WebActivity.startActivity(this, "联系我们", ThirdConstant.LXWM);
        } else if (i == R.id.rl_logout) {
            getMvpView().processLogout();
        }
    }
}
