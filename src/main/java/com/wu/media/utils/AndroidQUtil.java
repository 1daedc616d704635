package com.wu.media.utils;

import android.os.Build;

public class AndroidQUtil {

    /**
     * Whether this device runs Android 10 (API 29, "Q") or later, where scoped storage makes
     * content Uris rather than file paths the way to pass picked media.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
