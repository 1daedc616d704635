package com.wu.common.utils;

import android.Manifest;

import cn.wu.net.constant.ScanConstant;

/**
 * Permission sets and the addresses of the app's own pages. The pages live on the API host: they
 * are built from {@link ScanConstant#BASE_URL} when this class is first loaded, so BASE_URL must be
 * set before then (a later change is not seen here unless these fields are set again).
 */
public class ThirdConstant {

    /**
     * Reading and writing shared storage (saving videos, downloading the update).
     */
    public static String[] permissionsFile = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Asked at start below Android 10: phone state and storage.
     */
    public static String[] permissionsService = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Asked at start from Android 10 on, where phone state no longer gives apps device
     * identifiers: storage only.
     */
    public static String[] permissionsServiceQ = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Contact page.
     */
    public static String LXWM = ScanConstant.BASE_URL + "page/contact.html";

    /**
     * Help page.
     */
    public static String APP_HELP = ScanConstant.BASE_URL + "page/help.html";

    /**
     * Link shared to invite others to the app.
     */
    public static String SHARE_APP = ScanConstant.BASE_URL + "page/share.html";
}
