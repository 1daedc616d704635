/*
 * Drives the main screen of MainActivity and handles results the presenter sends back. initView
 * starts the floating-window service if it is not already running, makes the status bar
 * transparent, links a three-page pager to its tabs, and builds the progress dialog once. The
 * other methods react to later events: they show permission dialogs, check for app updates,
 * confirm clipboard text for parsing, and open the parse result. To handle an update, it either
 * opens the update screen for an APK already on disk whose stored MD5 matches, or starts a
 * background download over Wi-Fi. The activity's isProcess flag is set when the parse confirm
 * dialog opens, and cleared on cancel or when processVideo receives a result.
 */
package com.sylevia.teleprompter.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.UpdateInfo;
import cn.wu.net.model.VideoParseInfo;

import com.google.android.material.tabs.TabLayout;
import com.sylevia.common.launch.ui.adapter.FragmentAdapter;
import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoActivity;
import com.sylevia.teleprompter.main.ui.flow.FloatWindowService;
import com.sylevia.teleprompter.main.ui.fragment.HomeFragment;
import com.sylevia.teleprompter.main.ui.fragment.InfoFragment;
import com.sylevia.teleprompter.main.ui.fragment.MineFragment;
import com.sylevia.teleprompter.util.ClipboardUtil;
import com.sylevia.teleprompter.util.WatermarkDialog;
import com.sylevia.teleprompter.util.WatermarkOkListener;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wkq.base.utils.AlertUtil;
import com.wu.base.util.AlertDialogUtils;
import com.wu.base.util.AppUtil;
import com.wu.base.util.MD5Util;
import com.wu.base.util.SharedPreferencesHelper;
import com.wu.base.util.StatusBarUtil;
import com.wu.common.update.DownAPKService;
import com.sylevia.common.update.UpdateActivity;
import com.wu.common.update.VersionInfo;
import com.wu.common.widget.CustomDialogProgress;
import com.xuexiang.xui.utils.WidgetUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MainView implements MvpView {

    /**
     * Host activity; its binding, dialog field, flags and presenter are read and written here, so
     * every method except showMessage assumes it is non-null.
     */
    MainActivity mActivity;
    /**
     * Assigned in initTab, so getCurrentFragment only works after initView has run.
     */
    FragmentAdapter fragmentAdapter;

    /**
     * Replaced by a new dialog on every processQsy call.
     */
    private WatermarkDialog dialog;
    /**
     * Built once by initLoading; showDialog and cancelLoading reuse it and do nothing while it is
     * null.
     */
    CustomDialogProgress.Builder progressDialog;

    public MainView(MainActivity activity) {
        mActivity = activity;

    }

    /**
     * initTab reads mActivity.binding, so the activity must have its binding set before this runs.
     */
    public void initView() {
        startLocalService();
        initTool();
        initTab();
        initLoading();
    }

    private void startLocalService() {
        String name = FloatWindowService.class.getName();
        // The check by class name keeps a new start request from being sent when the service is
        // already running.
        if (!AppUtil.isServiceRunning(mActivity, name)) {
            Intent intent = new Intent(mActivity, FloatWindowService.class);
            //Android 8.0 使用startForegroundService在前台启动新服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mActivity.startForegroundService(intent);
            } else {
                mActivity.startService(intent);
            }
        }
    }

    /**
     * Positions follow the list order in initTab: 0 home, 1 info, 2 mine.
     */
    public Fragment getCurrentFragment(int position) {

        return fragmentAdapter.getCurrentFragment(position);
    }

    private void initTab() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(InfoFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        fragmentAdapter = new FragmentAdapter(mActivity, fragments);
        mActivity.binding.vpContent.setAdapter(fragmentAdapter);
        // Swiping is turned off, so the page changes only through the tab listener below.
        mActivity.binding.vpContent.setUserInputEnabled(false);

        // Tabs are added in the same order as the fragments, so a tab's position is the pager
        // index used in onTabSelected.
        WidgetUtils.addTabWithoutRipple(mActivity.binding.tabs, "首页", R.drawable.selector_scan_main);
        WidgetUtils.addTabWithoutRipple(mActivity.binding.tabs, "去水印", R.drawable.selector_scan_info);
        WidgetUtils.addTabWithoutRipple(mActivity.binding.tabs, "我的", R.drawable.selector_scan_mine);
        WidgetUtils.setTabLayoutTextFont(mActivity.binding.tabs);
        mActivity.binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mActivity.binding.vpContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initTool() {
        //加入透明度状态栏
        StatusBarUtil.setTransparentForWindow(mActivity);
        StatusBarUtil.addTranslucentView(mActivity, 0);
    }

    /**
     * Dismisses any dialog in mActivity.dialog and stores the new one there, so only one
     * permission dialog is shown at a time. Both buttons show the message as a toast; the left
     * button also finishes the activity when isFinish is true.
     */
    public void showPermission(String[] requestPermission, int requestCode, String message, boolean isFinish) {
        if (mActivity.dialog != null) {
            mActivity.dialog.dismiss();
        }
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, mActivity.getString(R.string.dialog_imagepicker_permission_nerver_ask_cancel),
                mActivity.getString(R.string.dialog_imagepicker_permission_confirm), message, R.color.color_dialog_btn, R.color.color_ffa300, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        dialog.dismiss();
                        showMessage(message);
                        if (isFinish) {
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        dialog.dismiss();
                        showMessage(message);
                    }
                });
    }

    /**
     * Shows the toast before the dialog appears. Only the right button sets the activity's
     * isNeverAsk flag; the left button just dismisses.
     */
    public void showPermissionPerpetual(int requestCode, String message, boolean isFinish) {
        showMessage(message);

        if (mActivity.dialog != null) {
            mActivity.dialog.dismiss();
        }
        mActivity.dialog = AlertDialogUtils.showTwoButtonDialog(mActivity, mActivity.getString(R.string.dialog_imagepicker_permission_nerver_ask_cancel),
                mActivity.getString(R.string.dialog_imagepicker_permission_confirm), message, R.color.color_dialog_btn, R.color.color_ffa300, new AlertDialogUtils.DialogTwoListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        dialog.dismiss();
                        showMessage(message);
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        dialog.dismiss();
                        showMessage(message);
                        mActivity.isNeverAsk = true;
                    }
                });
    }

    /**
     * Does nothing when the activity is null or finishing, or when the message is null or empty.
     */
    public void showMessage(String message) {
        if (mActivity != null && !mActivity.isFinishing() && !TextUtils.isEmpty(message)) {
            AlertUtil.showDeftToast(mActivity, message);
        }
    }

    /**
     * Returns early for null info, an empty URL, or a version code that is not newer. For example,
     * with the installed code 5 and the server code 6: if the stored download checks out, the
     * update screen opens. If not, on Wi-Fi a download starts with install=false. If there is no
     * Wi-Fi, the update screen opens only when mActivity.isHaveFile() is true. A server code of 5
     * or lower returns without doing anything.
     */
    public void processUpdate(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(updateInfo.getDownloadUrl())) {
            return;
        }
        VersionInfo version = new VersionInfo();
        version.setVersion(updateInfo.getVersionCode());
        version.setVersionName(updateInfo.getVersionName());
        version.setDescription(updateInfo.getModifyContent());
        version.setDownloadUrl(updateInfo.getDownloadUrl());
        String uploadkey = "VERSION_NOT_CHENK_UPLOAD";
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(mActivity);
        preferencesHelper.getValue(uploadkey);
        int updateversion = updateInfo.getVersionCode();
        String downUrl = updateInfo.getDownloadUrl();

        //判断现在版本是否下载更新
        int nowVersion = AppUtil.getVersionCode(mActivity);
        if (updateversion <= nowVersion) {
            return;
        }
        if (TextUtils.isEmpty(downUrl)) {
            return;
        }
        // True only when this URL's saved file path hashes to its saved MD5.
        if (chencAPKFile(mActivity, downUrl)) {
            UpdateActivity.startUpdateActivity(mActivity, version);
        } else {
            if (isWifiAvailable(mActivity)) {
                doUpload(mActivity, version, false);
            } else {
                if (mActivity.isHaveFile()) {
                    UpdateActivity.startUpdateActivity(mActivity, version);
                }
            }
        }
    }

    /**
     * Passes the URL and install flag to DownAPKService under the extras "downUrl" and "install".
     * It uses the same API-26 foreground rule as startLocalService.
     */
    public void doUpload(Context context, VersionInfo version, boolean install) {
        Intent intent = new Intent(context, DownAPKService.class);
        intent.putExtra("downUrl", version.getDownloadUrl());
        intent.putExtra("install", install);
        //Android 8.0 使用startForegroundService在前台启动新服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

    }

    /**
     * Returns true only when an active network exists, is connected and is of the Wi-Fi type. A
     * null context, a missing manager or no active network all give false.
     */
    public static boolean isWifiAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    /**
     * Reads two preference values keyed by the URL; for the URL "u" the keys are
     * "download_file_md5_u" and "download_file_path_u". Returns true only when both are non-empty
     * and MD5Util.getMD5 of the stored path equals the stored MD5. A missing value, a mismatch or
     * a hashing exception gives false.
     */
    public static boolean chencAPKFile(Context context, String downurl) {
        if (TextUtils.isEmpty(downurl)) {
            return false;
        }
        String md5Key = "download_file_md5_" + downurl;
        String md5 = SharedPreferencesHelper.getInstance(context).getValue(md5Key);
        String path = "download_file_path_" + downurl;
        String pathValue = SharedPreferencesHelper.getInstance(context).getValue(path);

        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(pathValue)) {
            return false;
        } else {
            try {
                if (md5.equals(MD5Util.getMD5(pathValue))) {
                    return true;
                } else {
                    return false;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * Marks the activity busy before showing the confirm dialog with the text. Both buttons clear
     * the first clipboard item. OK sends the text to the presenter and leaves isProcess true until
     * processVideo runs; cancel resets isProcess at once.
     */
    public void processQsy(final String data) {
        mActivity.isProcess = true;
        dialog = new WatermarkDialog(mActivity, new WatermarkOkListener() {
            @Override
            public void ok() {
                mActivity.getPresenter().processVideo(mActivity, data);
                //开始解析完清除剪切板
                ClipboardUtil.clearFirstClipboard(mActivity);
            }

            @Override
            public void cancel() {
                ClipboardUtil.clearFirstClipboard(mActivity);
                mActivity.isProcess = false;
            }
        });
        dialog.setContent(data);
        dialog.show();
    }

    /**
     * Builds the dialog now so showDialog only has to display it. The initial message is "0". The
     * negative button cancels the presenter's work and dismisses; the positive button does
     * nothing.
     */
    public void initLoading() {
        progressDialog = new CustomDialogProgress.Builder(mActivity);
        progressDialog.setMessage("0");
        progressDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mActivity.getPresenter().cancel();
                dialogInterface.dismiss();
            }
        });
        progressDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        progressDialog.create();
    }

    public void showDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void cancelLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * baseInfo must be non-null; its data goes to ParseVideoActivity as-is. Clearing isProcess
     * afterwards lets a new parse be offered.
     */
    public void processVideo(BaseInfo<VideoParseInfo> baseInfo) {
        VideoParseInfo parseInfo = baseInfo.getData();
        ParseVideoActivity.startActivity(mActivity, parseInfo);
        mActivity.isProcess = false;
    }
}
