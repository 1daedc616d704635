package com.wkq.base.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * Width of the display in pixels in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
