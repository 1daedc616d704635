// Stand-in for XUI's MaterialDialog: a progress dialog with icon, title, content and a cancel button.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog built by {@link Builder} as the app uses it: a title row (a 48dp icon, the
 * title), a spinner beside the content text, and a negative button that dismisses it.
 */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int iconRes;
        private CharSequence title;
        private CharSequence content;
        private CharSequence negativeText;

        /** The context must carry an AppCompat theme (an activity of this app). */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** The icon is always shown at 48dp square. */
        public Builder limitIconToDefaultSize() {
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** The progress is always an indeterminate spinner. */
        public Builder progress(boolean indeterminate, int max) {
            return this;
        }

        /** The spinner is always round. */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            int pad = dp(20);

            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.setPadding(pad, pad, pad, 0);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dp(48), dp(48));
            iconLp.rightMargin = dp(12);
            titleRow.addView(icon, iconLp);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleRow.addView(titleView);
            dialog.setCustomTitle(titleRow);

            LinearLayout body = new LinearLayout(context);
            body.setGravity(Gravity.CENTER_VERTICAL);
            body.setPadding(pad, pad, pad, pad);
            LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(dp(40), dp(40));
            barLp.rightMargin = dp(16);
            body.addView(new ProgressBar(context), barLp);
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextSize(15);
            body.addView(contentView);
            dialog.setView(body);

            // A button with no listener just dismisses the dialog.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText,
                    (DialogInterface.OnClickListener) null);
            dialog.show();
            return dialog;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
