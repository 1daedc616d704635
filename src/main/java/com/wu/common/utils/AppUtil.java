package com.wu.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.wu.net.constant.ScanConstant;

/**
 * App facts and the addresses of the app's legal pages, which live on the API host
 * ({@link ScanConstant#BASE_URL}, read at each call).
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Privacy policy page.
     */
    public static String getYSZC(Context context) {
        return ScanConstant.BASE_URL + "page/privacy.html";
    }

    /**
     * User agreement page.
     */
    public static String getYHXY(Context context) {
        return ScanConstant.BASE_URL + "page/agreement.html";
    }
}
