/*
 * Sets up and routes the launch screen. initView makes the window draw edge to edge, then starts a
 * 2000 ms timer if consent is stored under "isAllow", or else opens UserTipsActivity. processAllow
 * starts the same timer once consent is given later. When the timer finishes, finishTimer picks
 * the next screen and then tears the timer down.
 */
package com.sylevia.common.launch.view;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import cn.wu.net.utils.UserUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sylevia.common.launch.ui.LaunchActivity;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.launch.ui.SplashActivity;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.SharedPreferencesHelper;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.ui.UserTipsActivity;

public class LaunchView implements MvpView {
    LaunchActivity mActivity;

    public LaunchView(LaunchActivity mActivity) {
        this.mActivity = mActivity;
    }


    public void initView() {
        processFullScreen();
        // A missing "isAllow" value is read as false by this check, so a first launch shows the
        // tips screen.
        boolean isAllow = SharedPreferencesHelper.getInstance(mActivity).getBoolValue("isAllow");
        if (isAllow) {
            mActivity.getPresenter().startTimer(2000L);
        } else {
            UserTipsActivity.startActivity(mActivity);
        }
    }

    public void processFullScreen() {
        StatusBarUtil.setTransparentForWindow(mActivity);
        StatusBarUtil.addTranslucentView(mActivity, 0);
        StatusBarUtil.setLightMode(mActivity);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9 (API 28) on, the window may also draw into a short-edge display
            // cutout; older versions lack this field.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mActivity.getWindow().setAttributes(lp);
        // Lets content lay out under the status bar while the layout stays stable as system bars
        // change.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void onInterval(long time) {

    }

    public void finishTimer() {
        // No screen is opened from an activity that is already closing.
        if (!mActivity.isFinishing()) {
            // Until the onboarding pages stored isStart, they open in place of the routing.
            if (SharedPreferencesHelper.getInstance(mActivity).getBoolValue("isStart"))
                startActivity();
            else
                mActivity.startActivity(new Intent(mActivity, SplashActivity.class));
            mActivity.getPresenter().destory();
        }
    }

    public void startActivity() {
        // A stored user means logged in, which leads to the main screen through the ARouter path;
        // otherwise the login screen opens.
        if (UserUtil.getUserInfo(mActivity) != null)
            ARouter.getInstance().build("/teleprompter/MainActivity").navigation(mActivity);
        else
            LoginActivity.startActivity(mActivity);
    }

    public void processAllow(){
        mActivity.getPresenter().startTimer(2000L);
    }
}
