package com.wu.base.util;

import android.content.Context;
import android.widget.Toast;

public class AlertUtil {

    /** How long a short toast stays up. */
    private static final long SHORT_DURATION = 2000;

    private static String lastMessage;
    private static long lastShownTime;

    public static void showDeftToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDeftToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Like showDeftToast, but a message equal to the one whose toast is still showing (shown less
     * than 2 s ago) is dropped instead of queued again.
     */
    public static void showNoEqulesToast(Context context, String message) {
        long now = System.currentTimeMillis();
        if (message != null && message.equals(lastMessage) && now - lastShownTime < SHORT_DURATION) {
            return;
        }
        lastMessage = message;
        lastShownTime = now;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
