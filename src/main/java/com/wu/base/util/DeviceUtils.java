package com.wu.base.util;

import android.content.Context;

public class DeviceUtils {

    /**
     * dip to pixels for the screen's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
