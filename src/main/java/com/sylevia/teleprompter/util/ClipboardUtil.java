package com.sylevia.teleprompter.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * Reads and clears the system clipboard's primary clip.
 */
public class ClipboardUtil {

    /**
     * Text of the primary clip's first item, or null when the clipboard holds nothing.
     */
    public static String getText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!manager.hasPrimaryClip()) {
            return null;
        }
        return manager.getPrimaryClip().getItemAt(0).coerceToText(context).toString();
    }

    /**
     * Removes the current clip so the same link is not offered again. Before API 28 there is no
     * clear call, so an empty text clip replaces it.
     */
    public static void clearFirstClipboard(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
