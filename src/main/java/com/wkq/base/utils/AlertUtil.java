package com.wkq.base.utils;

import android.content.Context;
import android.widget.Toast;

public class AlertUtil {

    /**
     * Shows the message as a short toast.
     */
    public static void showDeftToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
