/*
 * Serves the main screen: runtime permission checks and result parsing, an app update check,
 * sending a shared video link for parsing, and pulling the last web URL out of pasted text.
 * Network calls share one disposable field. checkUpdate disposes any live subscription before
 * replacing it, processVideo replaces it directly and disposes it when its request ends, and
 * cancel disposes whatever is still live. Results go to the attached MainView, while update errors
 * are shown as a toast.
 */
package com.sylevia.teleprompter.main.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.UpdateInfo;
import cn.wu.net.model.VideoParseInfo;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;

import com.google.gson.Gson;
import com.sylevia.teleprompter.main.model.VideoInfo;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.view.MainView;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wu.base.util.AlertUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends MvpBasePresenter<MainView> {

    Disposable disposable;
    String urlStr;
    public MainPresenter() {
    }

    /**
     * 检测权限
     *
     * @param mActivity 当前Activity
     * @param permissions  需要申请的权限集合
     * @param code      权限请求code
     */
    public boolean checkPermissions(Activity mActivity, String[] permissions, int code, String message, boolean isForce) {
        // Before Android 6.0 permissions are granted at install, so nothing is requested.
        // Otherwise empty names and background location are skipped and every other ungranted one
        // is collected. If any of them needs a rationale, the view shows its own prompt for the
        // whole list; if none does, the system dialog opens. Example: CAMERA granted and
        // RECORD_AUDIO not, with no rationale, requests only RECORD_AUDIO and returns false, and
        // the outcome arrives later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean showRationale = false;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!TextUtils.isEmpty(permission) && !permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {//过滤后台定位
                if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {//未授权
                    permissionList.add(permission);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                        showRationale = true;
                    }
                }
            }
        }

        if (permissionList.size() == 0) {//授予权限
            return true;
        } else {//请求权限
            String[] resultList = permissionList.toArray(new String[permissionList.size()]);

            if (showRationale) {
                getView().showPermission(resultList, code, message, isForce);
            } else {
                //未忽略权限
                ActivityCompat.requestPermissions(mActivity, resultList, code);
            }
            return false;
        }
    }

    /**
     * Returns true below Android 6.0. Otherwise it returns true only if some ungranted permission
     * should show a rationale, so false covers both all granted and ungranted ones with no
     * rationale. Unlike checkPermissions, background location is not skipped.
     */
    public boolean isHave( Activity mActivity, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean showRationale = false;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (!TextUtils.isEmpty(permission)) {
                if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {//未授权
                    permissionList.add(permission);
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                        showRationale = true;
                    }
                }
            }
        }
        return showRationale;
    }

    /**
     * Returns {granted, neverAsk}. A denied background location is ignored so it cannot fail the
     * batch. Any other denial clears granted, and also sets neverAsk when the system no longer
     * offers a rationale. Example: CAMERA denied with no rationale gives {false, true}; an empty
     * grantResults array gives {true, false}.
     */
    public boolean[] onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = true;
        boolean neverAsk = false;
        for (int i = 0, length = grantResults.length; i < length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];

            if ((permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED)) {
                //不去单做处理
            } else if (grantResult == PackageManager.PERMISSION_DENIED) {//授权失败

                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {//不再提示
                    granted = false;
                    neverAsk = true;
                } else {//不授权回调
                    granted = false;

                }
            }
        }

        return new boolean[]{granted, neverAsk};
    }

    public void checkUpdate(Context mActivity){
        // Disposes whatever request is still live in the shared field, a video parse included,
        // before the update check starts.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = NetWorkUtil.createUpdate().sm_update_api().compose(new ResultObservableTransformer<>()).
                subscribe(new ResultConsumer<BaseInfo<UpdateInfo>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseInfo<UpdateInfo> data) {
                        // Only a non-null payload reaches the view; an empty response is dropped
                        // without notice.
                        if(null != data && null != data.data){
                            getView().processUpdate(data.data);
                        }
                    }
                }, new ErrConsumer(mActivity) {
                    @Override
                    protected void onFailed(int code, String message) {
                        AlertUtil.showDeftToast(mActivity,message);
                    }
                });
    }

    public void cancel() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void processVideo(MainActivity mActivity,String videoUrl) {
        // Only video_url is filled; the other two fields are sent as empty strings.
        VideoInfo info = new VideoInfo(videoUrl,"","");

        String jsonObject = new Gson().toJson(info);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = MultipartBody.create(JSON, jsonObject);

        // The loading dialog opens before subscribing, and both callbacks close it.
        getView().showDialog();
        disposable = NetWorkUtil.create().parse(requestBody).compose(new ResultObservableTransformer<>()).subscribe(new ResultConsumer<BaseInfo<VideoParseInfo>>(mActivity) {
            @Override
            protected void onSuccess(BaseInfo<VideoParseInfo> data) {
                getView().cancelLoading();
                getView().processVideo(data);
                // Disposes the shared field, which holds this request's subscription unless
                // another call has replaced it since.
                disposable.dispose();
            }
        }, new ErrConsumer<Throwable>(mActivity) {
            @Override
            protected void onFailed(int code, String message) {
                getView().showMessage(message);
                getView().cancelLoading();
                // Only the failure path clears the activity's isProcess flag here.
                mActivity.isProcess = false;
                disposable.dispose();
            }
        });

    }

    public String getUrl(String str){
        urlStr = "";

        Pattern pattern = Patterns.WEB_URL;
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            urlStr = matcher.group();
        }

        return urlStr;
    }
}
