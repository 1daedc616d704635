/*
 * Drives the login screen and turns a WeChat profile into a server login. initView wires the
 * WeChat button, which proceeds only when the agreement box is ticked, and two links that open the
 * agreement web pages. When LoginActivity delivers a WeChatInfo, processUser copies it, with the
 * device brand and id, into a LoginUserInfo. It serializes that with Gson and hands it to
 * LoginPresenter. The presenter then calls back showLoading, cancel, showMessage and processLogin
 * here; processLogin stores the returned user and opens the main screen.
 */
package com.sylevia.common.launch.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.UserBean;
import cn.wu.net.utils.UserUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivityLoginBinding;
import com.sylevia.common.launch.model.LoginUserInfo;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.util.PhoneInfoUtil;
import com.sylevia.share.ThirdUtil;
import com.sylevia.teleprompter.wxapi.WeChatInfo;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.ui.WebActivity;
import com.wu.common.utils.AppUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class LoginView implements MvpView {

    LoginActivity mActivity;

    public LoginView(LoginActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void initView() {
        processFullScreen();

        mActivity.binding.rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginChat();
            }
        });
        mActivity.binding.agreementdes2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(mActivity, "隐私政策", AppUtil.getYSZC(mActivity));
            }
        });
        mActivity.binding.agreementdes4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(mActivity, "用户协议", AppUtil.getYHXY(mActivity));
            }
        });
    }

    public void processFullScreen() {
        StatusBarUtil.setTransparentForWindow(mActivity);
        StatusBarUtil.addTranslucentView(mActivity, 0);
        StatusBarUtil.setLightMode(mActivity);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Set by showLoading and dismissed by cancel; null before the first request.
     */
    MaterialDialog dialog;

    public void showLoading() {
        // A new indeterminate progress dialog with a cancel button is built and shown for each
        // request, before the network call starts.
        dialog = new MaterialDialog.Builder(mActivity)
                .iconRes(R.mipmap.icon_tip)
                .limitIconToDefaultSize()
                .title("请稍后")
                .content("正在获取用户信息")
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .negativeText("取消")
                .show();
    }

    public void cancel() {
        if (dialog != null)
            dialog.dismiss();
    }

    private void loginChat() {
        // The agreement checkbox gates the WeChat login; unticked, only a toast appears.
        if (mActivity.binding.cbLogin.isChecked()) {
            ThirdUtil.loginWechat(mActivity);
        } else {
            showMessage("请阅读《隐私政策》与《用户协议》内容，并勾选同意协议。");
        }
    }

    public void showMessage(String message) {
        // An empty message shows nothing, as does any message once the activity is finishing.
        if (mActivity != null && !mActivity.isFinishing() && !TextUtils.isEmpty(message))
            AlertUtil.showDeftToast(mActivity, message);
    }

    public void processUser(WeChatInfo weChatInfo) {
        LoginUserInfo loginUserInfo = new LoginUserInfo();
        loginUserInfo.setAccess_token(weChatInfo.getAccessToken());
        loginUserInfo.setCity(weChatInfo.getCity());
        loginUserInfo.setHeadimgurl(weChatInfo.getHeadimgurl());
        loginUserInfo.setLanguage(weChatInfo.getLanguage());
        loginUserInfo.setNickname(weChatInfo.getNickname());
        loginUserInfo.setProvince(weChatInfo.getProvince());
        loginUserInfo.setUnionid(weChatInfo.getUnionid());
        // Sex arrives as a string and is parsed here. A null or non-numeric value throws
        // NumberFormatException, and then no login request is sent.
        loginUserInfo.setSex(Integer.parseInt(weChatInfo.getSex()));
        loginUserInfo.setOpenid(weChatInfo.getOpenid());
        loginUserInfo.device_brand = PhoneInfoUtil.getBrand();
        loginUserInfo.device_id = PhoneInfoUtil.getAndroidId(mActivity);
        loginUserInfo.user_from = "default";
        // Gson produces the JSON body that the presenter posts as application/json.
        String json = new Gson().toJson(loginUserInfo, LoginUserInfo.class);
        loginUser(json);
    }

    private void loginUser(String userInfo) {
        mActivity.getPresenter().processUser(mActivity, userInfo);
    }

    public void processLogin(BaseInfo<UserBean> userBeanBaseInfo) {
        // A response without data leaves the user on the login screen with no message.
        if (userBeanBaseInfo != null && userBeanBaseInfo.data != null) {
            // Storing the user first lets LaunchView.startActivity find it on a later launch and
            // skip the login screen.
            UserUtil.setUserInfo(mActivity, userBeanBaseInfo.data);
            ARouter.getInstance().build("/teleprompter/MainActivity").navigation(mActivity);
        }
    }
}
