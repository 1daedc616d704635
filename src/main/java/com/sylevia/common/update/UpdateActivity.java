/*
 * Shows the app update prompt as a narrowed window and drives the download through UpdatePresenter
 * and UpdateView. The VersionInfo arrives as the "version" extra. When it is missing, or its
 * download URL is empty, the screen reports state 2 to UpdateStateObservable and closes. Pressing
 * the OK button asks the presenter to check the write storage permission, which either calls
 * UpdateView.doUpload or starts a request with REQUEST_CODE_START_DOWNLOAD_READ_WRITE. Both the
 * permission result and the return from the settings screen re-enter that check. Back presses
 * report state 1, or state 3 after a double press in forced-update mode.
 */
package com.sylevia.common.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sylevia.common.R;
import com.sylevia.common.databinding.ActivityUpdateBinding;
import com.wkq.base.utils.DensityUtils;
import com.wkq.base.utils.DoublePressed;
import com.wkq.base.utils.ScreenUtil;
import com.wu.base.util.AlertUtil;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.base.BaseBindingActivity;
import com.wu.common.update.UpdateStateObservable;
import com.wu.common.update.VersionInfo;

public class UpdateActivity extends BaseBindingActivity<UpdateView,UpdatePresenter,ActivityUpdateBinding>implements View.OnClickListener{

    /**
     * Request code shared by the runtime permission request and the settings-screen launch, so
     * onRequestPermissionsResult and onActivityResult both resume the download check when control
     * comes back.
     */
    public static final int REQUEST_CODE_START_DOWNLOAD_READ_WRITE = 10012;

    /**
     * Set once in onCreate from the intent; UpdateView reads it directly for the version label and
     * the forced-update flag.
     */
    public VersionInfo appVersionInfo;
    /**
     * The permission dialog currently shown; UpdateView dismisses the previous one before
     * replacing it, so this field holds at most one.
     */
    public Dialog dialog;
    /**
     * The context is cast to Activity, so callers must pass an Activity; any other Context type
     * throws ClassCastException.
     */
    public static void startUpdateActivity(Context context, VersionInfo versionInfo) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("version", versionInfo);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width minus 105 dp. If dp2px returns 315 on a 1080 px screen, the dialog is 765 px
        // wide.
        int width = ScreenUtil.getScreenWidth(this) - DensityUtils.dp2px(this, 105);
        // Width is fixed while height wraps content, so the window takes the height of the layout.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        appVersionInfo = (VersionInfo) getIntent().getSerializableExtra("version");
        if (appVersionInfo == null) {
            // getMvpView may be null; the message is then skipped, but the state report and finish
            // still happen.
            if (getMvpView() != null)
                getMvpView().showMessage("数据异常");
            UpdateStateObservable.getInstance().updateChangeState(2);
            finish();
            return;
        }
        if (getMvpView()!=null)getMvpView().initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                // The presenter only runs when the view exists and a download URL is present;
                // otherwise the update is abandoned the same way as in onCreate.
                if (getMvpView() != null && !TextUtils.isEmpty(appVersionInfo.getDownloadUrl())) {
                    getPresenter().checkPermissionToUpload(this,appVersionInfo);
                } else {
                    if (getMvpView()!=null)getMvpView().showMessage("数据异常");
                    UpdateStateObservable.getInstance().updateChangeState(2);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_START_DOWNLOAD_READ_WRITE:
                // The URL is checked again before resuming, and an empty one abandons the update
                // with state 2.
                if (appVersionInfo == null || TextUtils.isEmpty(appVersionInfo.getDownloadUrl())) {
                    UpdateStateObservable.getInstance().updateChangeState(2);
                    finish();
                    return;
                }
                // result[0] is true when every permission was granted. result[1] is true when a
                // denied one shows no rationale, which leads to the settings dialog instead of a
                // toast.
                boolean[] result = getPresenter().onRequestPermissionsResult(this,requestCode,permissions,grantResults);
                if (result[0]) {
                    // Running the check again now finds the permission granted and starts the
                    // download.
                    getPresenter().checkPermissionToUpload(this,appVersionInfo);
                }else {
                    if (result[1]) {
                        getMvpView().showPermissionPerpetual(requestCode);
                    }else {
                        AlertUtil.showDeftToast(this, R.string.dialog_imagepicker_permission_down_app);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_START_DOWNLOAD_READ_WRITE:
                if (appVersionInfo == null || TextUtils.isEmpty(appVersionInfo.getDownloadUrl())) {
                    UpdateStateObservable.getInstance().updateChangeState(2);
                    finish();
                    return;
                }
                // Returning from the settings screen brings no grant result, so the check is run
                // again; if the permission is still missing it requests or explains once more.
                getPresenter().checkPermissionToUpload(this,appVersionInfo);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so every close path, including the ones in UpdateView, uses
        // the same exit animation.
        overridePendingTransition(R.anim.activity_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        if (appVersionInfo != null) {
            //强制更新模式
            if (appVersionInfo.isForceUpdating()) {
                // In forced mode a single back press only shows a hint. Closing needs
                // DoublePressed.onDoublePressed() to return true, and then state 3 is reported
                // instead of 1.
                if (DoublePressed.onDoublePressed()) {
                    UpdateStateObservable.getInstance().updateChangeState(3);
                    finish();
                } else {
                    if (getMvpView()!=null){
                        getMvpView().showMessage("此版本为强制更新版本,双击取消关闭APP");
                    }
                }
            } else {
                UpdateStateObservable.getInstance().updateChangeState(1);
                finish();
            }
        } else {
            UpdateStateObservable.getInstance().updateChangeState(1);
            finish();
        }
    }
}
