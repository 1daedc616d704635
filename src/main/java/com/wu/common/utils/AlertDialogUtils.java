package com.wu.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.wu.common.R;

/**
 * Small message dialogs.
 */
public class AlertDialogUtils {

    /**
     * Shows a message with one button; the button's text takes the colour resource colorRes and
     * its tap goes to the listener, which decides whether the dialog closes.
     */
    public static void showOneDialog(Context context, String button, String message, int colorRes,
                                       DialogOneListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wu_dialog_one);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.wu_dialog_message)).setText(message);
        TextView buttonView = dialog.findViewById(R.id.wu_dialog_button);
        buttonView.setText(button);
        buttonView.setTextColor(context.getResources().getColor(colorRes));
        buttonView.setOnClickListener(v -> listener.onClick(dialog));
        dialog.show();
    }

    public interface DialogOneListener {
        void onClick(Dialog dialog);
    }
}
