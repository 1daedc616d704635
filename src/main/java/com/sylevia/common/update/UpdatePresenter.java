/*
 * Checks the write storage permission before an update download and interprets the grant results.
 * checkPermissionToUpload either hands the URL to UpdateView.doUpload at once or starts a request.
 * UpdateActivity then feeds the result back through onRequestPermissionsResult and calls
 * checkPermissionToUpload again.
 */
package com.sylevia.common.update;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wu.common.update.VersionInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdatePresenter extends MvpBasePresenter<UpdateView>{

    /**
     * Returns {granted, neverAsk}. granted turns false on any denied entry, and neverAsk turns
     * true when a denied permission shows no rationale. One denied permission with no rationale
     * gives {false, true}; an empty grantResults array gives {true, false}.
     */
    public boolean[] onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        boolean granted = true;
        boolean neverAsk = false;
        for (int i = 0, len = grantResults.length; i < len; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    neverAsk = true;
                    granted = false;
                }else {
                    granted = false;
                }
            }
        }
        return new boolean[]{granted, neverAsk};
    }

    public void checkPermissionToUpload(UpdateActivity activity, VersionInfo versionInfo) {
        String[] params = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A false return means a request or dialog is pending, so nothing is downloaded yet.
        if (checkPermissions(activity, params, UpdateActivity.REQUEST_CODE_START_DOWNLOAD_READ_WRITE)) {
            if (!TextUtils.isEmpty(versionInfo.getDownloadUrl())) {
                getView().doUpload(versionInfo.getDownloadUrl());
            }
        }
    }

    private boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
        // Before Android M permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> needPermissions = new ArrayList<>();
        boolean hasNever = false;
        for (String perm : permissions) {
            if (!TextUtils.isEmpty(perm)) {
                if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    needPermissions.add(perm);
                    // If any missing permission should show a rationale, the explanation dialog is
                    // shown first, and its right button makes the request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                        hasNever = true;
                    }
                }
            }
        }
        if (needPermissions.size() != 0) {
            if (hasNever) {
                getView().showPermission(needPermissions,requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, needPermissions.toArray(new String[needPermissions.size()]), requestCode);
            }
            return false;
        }
        return true;
    }
}
