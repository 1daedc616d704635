package com.wu.base.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;

public class AlertDialogUtils {

    public interface DialogTwoListener {
        void onClickLeft(Dialog dialog);

        void onClickRight(Dialog dialog);
    }

    /**
     * Shows a message with two buttons: left (the negative slot) in leftColorRes, right (the
     * positive slot) in rightColorRes. Each button hands the dialog to the listener; dismissing
     * it is up to the listener. Returns the dialog, already showing.
     */
    public static Dialog showTwoButtonDialog(Context context, String left, String right, String message,
                                             int leftColorRes, int rightColorRes, final DialogTwoListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, left, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClickLeft(dialog);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, right, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onClickRight(dialog);
            }
        });
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, leftColorRes));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, rightColorRes));
        return dialog;
    }
}
