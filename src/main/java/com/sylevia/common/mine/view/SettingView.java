/*
 * Fills and wires the settings screen for SettingActivity: it shows the app version name, styles
 * the status bar and title bar, and attaches the unregister row. Unregister and logout show the
 * same two-button confirmation dialog and differ only in the message string. Confirming dismisses
 * the dialog, clears the stored user, finishes all activities through FinishAllActivity and opens
 * LoginActivity; cancelling only dismisses the dialog. processLogout is called from
 * SettingActivity's click routing, while the unregister listener is attached here directly.
 */
package com.sylevia.common.mine.view;

import android.app.Dialog;
import android.view.View;

import cn.wu.net.utils.UserUtil;

import com.sylevia.common.R;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.mine.ui.SettingActivity;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertDialogUtils;
import com.wu.base.util.AppUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.ui.FinishAllActivity;

public class SettingView implements MvpView {

    SettingActivity mActivity;

    public SettingView(SettingActivity activity) {
        this.mActivity = activity;
    }

    /**
     * The binding must already exist, so this runs after super.onCreate in SettingActivity.
     */
    public void initView() {

        initTool();
        initToolBar();

        mActivity.binding.rlUnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processUnRegist();
            }
        });
    }

    private void processUnRegist() {

        AlertDialogUtils.showTwoButtonDialog(mActivity, "取消", "确认"
                , mActivity.getResources().getString(R.string.string_un_regist), R.color.color_999, R.color.color_theme_base, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        // The dialog is dismissed only if the callback passes one.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The stored user is cleared before the activity stack is finished and
                        // LoginActivity is started.
                        UserUtil.clearUser(mActivity);
                        FinishAllActivity.finish(mActivity);
                        // A finishing activity can still serve as the context for startActivity,
                        // because finish() only schedules its destruction.
                        LoginActivity.startActivity(mActivity);
                    }
                });
    }

    private void initToolBar() {

        // Dark status-bar mode plus the theme color, matching the title bar color set below.
        StatusBarUtil.setStatusBarDarkMode(mActivity);
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(com.wu.common.R.color.color_theme_base), 0);

        mActivity.binding.titlebar.setTitle("设置");
        mActivity.binding.titlebar.setBackgroundColor(mActivity.getResources().getColor(com.wu.common.R.color.color_theme_base));
        mActivity.binding.titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

    }

    private void initTool() {
        // Shows the version name reported by AppUtil for this package.
        mActivity.binding.tvVersion.setText(AppUtil.getVersionName(mActivity));
    }

    public void processLogout() {

        AlertDialogUtils.showTwoButtonDialog(mActivity, "取消", "确认"
                , mActivity.getResources().getString(R.string.string_un_logout), R.color.color_999, R.color.color_theme_base, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Same sequence as unregister confirmation: clear the stored user, finish
                        // all activities, then open login.
                        UserUtil.clearUser(mActivity);
                        FinishAllActivity.finish(mActivity);
                        LoginActivity.startActivity(mActivity);
                    }
                });

    }
}
