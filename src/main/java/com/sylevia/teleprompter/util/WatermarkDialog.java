/*
 * Shows a tips dialog whose text is set by setContent and reports the user's choice to a
 * WatermarkOkListener. The next button reports ok, while the close icon, a touch outside or back
 * reports cancel. The dialog then closes.
 */
package com.sylevia.teleprompter.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylevia.teleprompter.R;
import com.xuexiang.xui.widget.dialog.BaseDialog;

public class WatermarkDialog extends BaseDialog
        implements View.OnClickListener{

    WatermarkOkListener listener;
    private TextView tvContent;

    public WatermarkDialog(Context context, WatermarkOkListener listener) {
        super(context, R.layout.dialog_water_mart_tips);
        // The listener must not be null, because every button press and every cancel calls it.
        this.listener = listener;
        initViews();
    }


    private void initViews() {
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);

        setCancelable(false);
        // setCanceledOnTouchOutside(true) makes the dialog cancelable again; closing it by a touch
        // outside or by back reports cancel.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(dialog -> listener.cancel());
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            // ok runs while the dialog is still showing, and dismiss follows.
            listener.ok();
            dismiss();
        } else if (id == R.id.iv_close) {
            listener.cancel();
            // dismiss does not fire the OnCancelListener set in initViews, so cancel is reported
            // only once.
            dismiss();
        }
    }
}
