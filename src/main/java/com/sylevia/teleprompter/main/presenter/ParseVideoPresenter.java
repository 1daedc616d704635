/*
 * Backs the video parsing screen with the same runtime permission helpers as the main screen, a
 * fetch of the hot prompter list, and a delete request built from a PushInfo JSON body. Permission
 * requests go either to the view's showPermission prompt or to the system dialog, and their
 * outcome is later read back by onRequestPermissionsResult. Both network calls overwrite one
 * disposable field, so cancel stops only the latest one.
 */
package com.sylevia.teleprompter.main.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.PrompterBean;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;

import com.google.gson.Gson;
import com.sylevia.teleprompter.main.model.PushInfo;
import com.sylevia.teleprompter.main.view.ParseVideoView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ParseVideoPresenter extends MvpBasePresenter<ParseVideoView> {
    Disposable disposable;
    public boolean checkPermissions(Activity mActivity, String[] permissions, int code, String message, boolean isForce) {
        // Runtime permissions start at Android 6.0, so older devices report success at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean showRationale = false;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Empty names are dropped too. Only ungranted permissions are collected, and one
            // rationale flag covers the whole list.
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

            // If any missing permission needs a rationale, the view explains before asking and
            // receives the full missing list; if none does, the system dialog is shown directly.
            // In both cases false means the caller must wait for the result callback.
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
     * Returns whether some ungranted permission should show a rationale, not whether all are
     * granted. A false result covers both nothing missing and no rationale applying. Background
     * location is included here.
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
     * Walks grantResults in step with permissions and reduces them to {granted, neverAsk}; an
     * empty array yields {true, false}.
     */
    public boolean[] onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = true;
        boolean neverAsk = false;
        for (int i = 0, length = grantResults.length; i < length; i++) {
            String permission = permissions[i];
            int grantResult = grantResults[i];

            // A background location that is still denied is skipped, so it does not mark the batch
            // as failed.
            if ((permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED)) {
                //不去单做处理
            } else if (grantResult == PackageManager.PERMISSION_DENIED) {//授权失败

                // A denial with no rationale available is read as the user having blocked further
                // prompts; for example, CAMERA denied this way gives {false, true}.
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

    public void getHomeData(FragmentActivity mActivity) {
        // Results go to processData unchanged, and failures show their message.
        disposable = NetWorkUtil.create().getHotList().compose(new ResultObservableTransformer<>()).subscribe(new ResultConsumer<BaseInfo<List<PrompterBean>>>(mActivity) {
            @Override
            protected void onSuccess(BaseInfo<List<PrompterBean>> data) {
                getView().processData(data);
            }
        }, new ErrConsumer<Throwable>(mActivity) {
            @Override
            protected void onFailed(int code, String message) {
                getView().showMessage(message);
            }
        });
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void delete(Context mActivity, String token, String desc, String searchId, PrompterBean model) {
        // The constructor takes searchId, desc, token in that order, and Gson serializes the
        // object to JSON.
        PushInfo info = new PushInfo(searchId,desc,token);

        String jsonObject = new Gson().toJson(info);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // A JSON body in UTF-8, created through RequestBody's static create rather than as
        // multipart form data.
        RequestBody requestBody = MultipartBody.create(JSON, jsonObject);

        // Errors reach the view through showMessage.
        disposable = NetWorkUtil.create().delete(requestBody).compose(new ResultObservableTransformer<>()).subscribe(new ResultConsumer<BaseInfo<Boolean>>(mActivity) {
            @Override
            protected void onSuccess(BaseInfo<Boolean> data) {
            }
        }, new ErrConsumer<Throwable>(mActivity) {
            @Override
            protected void onFailed(int code, String message) {
                getView().showMessage(message);
            }
        });
    }
}
