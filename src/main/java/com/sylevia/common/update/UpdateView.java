/*
 * Performs the UI side of the update screen for UpdateActivity: the version label, toasts, the two
 * permission dialogs and starting the download service. It reads and writes the activity's public
 * fields binding, appVersionInfo and dialog directly, so it must be built with the same activity
 * it serves. doUpload starts DownAPKService only when no instance of it is running. It then either
 * keeps the screen open in forced-update mode or reports state 1 and closes the screen.
 */
package com.sylevia.common.update;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.sylevia.common.R;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.AlertDialogUtils;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.PermissionChecker;
import com.wu.common.update.DownAPKService;
import com.wu.common.update.UpdateStateObservable;
import com.wu.common.utils.AppUtil;

import java.util.List;

public class UpdateView implements MvpView{

    UpdateActivity mActivity;

    public UpdateView(UpdateActivity activity) {
        mActivity = activity;
    }

    public void initView() {
        if (mActivity == null) return;
        // The activity is the click listener, and its onClick starts the permission check.
        mActivity.binding.btOk.setOnClickListener(mActivity);
        // Falls back to the installed app's version name when no VersionInfo is set.
        String versionName = AppUtil.getVersionName(mActivity);
        if (mActivity != null && mActivity.appVersionInfo != null) {
            versionName = mActivity.appVersionInfo.getVersionName();
        }
        mActivity.binding.tvCode.setText("V " + versionName);
    }

    public void showMessage(String message) {
        if (mActivity == null || TextUtils.isEmpty(message)) return;
        AlertUtil.showDeftToast(mActivity, message);
    }

    public void showPermission(List<String> needList, int requestCode) {
        // The previous dialog is dismissed before the field is replaced, so it is not left open
        // with no reference to it.
        if (mActivity.dialog != null) mActivity.dialog.dismiss();
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, mActivity.getString(R.string.dialog_imagepicker_permission_nerver_ask_cancel),
                mActivity.getString(R.string.dialog_imagepicker_permission_confirm), mActivity.getString(R.string.dialog_imagepicker_permission_down_app),
                R.color.color_dialog_btn, R.color.color_ffa300, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        dialog.dismiss();
                        // Requests the same permissions with the caller's request code, so the
                        // result reaches UpdateActivity.onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(mActivity, needList.toArray(new String[needList.size()]),requestCode);
                    }
                });
        // Not cancelable, so the dialog only closes through one of its two buttons.
        mActivity.dialog.setCancelable(false);
    }

    /**
     * Used when a permission is denied and shows no rationale. The right button opens the settings
     * screen with requestCode, and its return reaches UpdateActivity.onActivityResult.
     */
    public void showPermissionPerpetual(final int requestCode) {
        if (mActivity.dialog != null)  mActivity.dialog.dismiss();
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, mActivity.getString(R.string.dialog_imagepicker_permission_nerver_ask_cancel),
                mActivity.getString(R.string.dialog_imagepicker_permission_nerver_ask_confirm), mActivity.getString(R.string.dialog_imagepicker_permission_down_app),
                R.color.color_dialog_btn, R.color.color_ffa300, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        dialog.dismiss();
                        PermissionChecker.settingPermissionActivity(mActivity, requestCode);
                    }
                });
        mActivity.dialog.setCancelable(false);
    }

    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        // An empty class name returns false without querying the system.
        if(TextUtils.isEmpty(className))return false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public void doUpload(String downloadUrl) {
        // The start is skipped when the service is already running, so a second start for the same
        // download is not sent.
        if (!isServiceRunning(mActivity, DownAPKService.class.getName())) {
            Intent intent = new Intent(mActivity, DownAPKService.class);
            intent.putExtra("downUrl", downloadUrl);
            // From Android O the service is started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mActivity.startForegroundService(intent);
            } else {
                mActivity.startService(intent);
            }
            showMessage("正在更新请稍候...");
        }
        // In forced-update mode the screen stays open and only the message is shown again;
        // otherwise state 1 is reported and the screen closes.
        if (mActivity.appVersionInfo != null && mActivity.appVersionInfo.isForceUpdating()) {
            //不关闭页面
            showMessage("正在更新请稍候...");
        } else {
            UpdateStateObservable.getInstance().updateChangeState(1);
            mActivity.finish();
        }
    }
}
