package com.sylevia.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts sent with the sign-in.
 */
public class PhoneInfoUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Settings.Secure.ANDROID_ID: fixed per device, app signing key and user on Android 8+.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
