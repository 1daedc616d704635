/*
 * Main screen: it asks for service permissions on first start, checks for updates once they are
 * granted, watches the clipboard for links and needs two back presses to exit. Permission results
 * for request code 113 decide whether to run the update check, or to store a "NEVERASK" flag and
 * show an explanation dialog. Once that flag is stored, later launches skip both the permission
 * request and the update check. Each time the window gains focus while resumed, the clipboard is
 * scanned for http or https text, which is sent to the view and to `ClipboardObservable`.
 */
package com.sylevia.teleprompter.main.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.databinding.ActivityMainBinding;
import com.sylevia.teleprompter.main.presenter.MainPresenter;
import com.sylevia.teleprompter.main.ui.fragment.HomeFragment;
import com.sylevia.teleprompter.main.view.MainView;
import com.sylevia.teleprompter.util.ClipboardObservable;
import com.sylevia.teleprompter.util.ClipboardUtil;
import com.wkq.base.utils.AlertUtil;
import com.wkq.base.utils.SharedPreferencesHelper;
import com.wu.common.base.BaseBindingActivity;
import com.wu.common.ui.FinishAllActivity;
import com.wu.common.utils.ThirdConstant;

public class MainActivity extends BaseBindingActivity<MainView, MainPresenter, ActivityMainBinding> {
    /**
     * The same five permissions as `permissionsRecord2`, minus background location.
     */
    public static String[] permissionsRecord = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    public static String[] permissionsRecord2 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
    };

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public Dialog dialog;
    /**
     * `isNeverAsk` and `dialog` are public state that other classes may read or set.
     */
    public boolean isNeverAsk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Once "NEVERASK" is stored, neither the permission request nor the update check runs on
        // later launches.
        if (!SharedPreferencesHelper.getInstance(this).getBoolean("NEVERASK", false)) {
            // The update check runs right away only when the permissions are already held.
            // Otherwise it waits for the 113 result in `onRequestPermissionsResult`.
            if (isHave())
                getPresenter().checkUpdate(MainActivity.this);
        }
        getMvpView().initView();
    }



    /**
     * Returns true when no request is needed. On Android Q and above, and on M and above, it
     * checks the matching service permission list under code 113. Below M, runtime permissions do
     * not exist, so it returns true directly.
     */
    public boolean isHave() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return getPresenter().checkPermissions(this,
                    ThirdConstant.permissionsServiceQ,
                    113,
                    getResources().getString(R.string.dialog_permission_service),
                    true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return getPresenter().checkPermissions(this,
                        ThirdConstant.permissionsService,
                        113,
                        getResources().getString(R.string.dialog_permission_service),
                        true);
            }
        }
        return true;
    }

    public boolean isShow = false;
    /**
     * `isShow` follows the resumed state. While `isProcess` is true, clipboard events are ignored.
     */
    public boolean isProcess = false;//此选项为true时,不处理剪切板事件

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes also happen while paused, for example under a dialog, so `isShow` limits
        // scanning to the resumed screen.
        if (hasFocus && isShow) {
            if (isProcess) return;
            String s = ClipboardUtil.getText(this);
            // Any text that contains "http:" or "https:" anywhere counts, so a message with a link
            // inside also matches.
            if (!TextUtils.isEmpty(s) && (s.contains("http:") || s.contains("https:"))) {
                Log.e("剪切板数据:", s);
                getMvpView().processQsy(s);
                // The view handles the link first, then other listeners are told through
                // `ClipboardObservable`.
                ClipboardObservable.getInstance().update(s);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    /**
     * Checks file permissions under request code 111, which this activity's result switch has no
     * case for.
     */
    public boolean isHaveFile() {
        return getPresenter().checkPermissions(this,
                ThirdConstant.permissionsFile,
                111,
                getResources().getString(R.string.dialog_permission_service),
                true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Element 0 is the grant result. When it is false, element 1 chooses the permanent-denial
        // dialog over the plain re-request dialog.
        boolean[] isPermissionSuccess = getPresenter().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        switch (requestCode) {
            case 113:
                if (isPermissionSuccess[0]) {
                    getPresenter().checkUpdate(MainActivity.this);
                } else {
                    if (isPermissionSuccess[1]) {
                        // Both denial branches store "NEVERASK", so any denial stops the automatic
                        // request on later launches.
                        SharedPreferencesHelper.getInstance(this).setValue("NEVERASK", true);
                        getMvpView().showPermissionPerpetual(requestCode,
                                getResources().getString(R.string.dialog_permission_service),
                                true);
                    } else {
                        SharedPreferencesHelper.getInstance(this).setValue("NEVERASK", true);
                        // The permission list is picked by API level, in the same way as `isHave`.
                        getMvpView().showPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ThirdConstant.permissionsServiceQ : ThirdConstant.permissionsService,
                                113,
                                getResources().getString(R.string.dialog_permission_service),
                                true);
                    }
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment at index 0, which is cast to `HomeFragment`; it
        // must be that type.
        if (getMvpView() != null && getMvpView().getCurrentFragment(0) != null)
            ((HomeFragment) getMvpView().getCurrentFragment(0)).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last first back press, in milliseconds; 0 means none yet.
     */
    private long mainBackPressedTime = 0;
    @Override
    public void onBackPressed() {
        // Exits only if the previous press was less than 2000 ms ago. Example: a press at t=10000
        // stores 10000; a press at 11500 passes because 12000 > 11500, while a press at 12500
        // fails, shows the toast again and stores 12500.
        if (mainBackPressedTime+2000>System.currentTimeMillis()){
            super.onBackPressed();
            // Finishes every tracked activity, not only this one.
            FinishAllActivity.finish(this);
        }else{
            AlertUtil.showDeftToast(this,"再次点击 退出应用");
            mainBackPressedTime=System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the first clipboard entry when the main screen is destroyed.
        ClipboardUtil.clearFirstClipboard(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

}
