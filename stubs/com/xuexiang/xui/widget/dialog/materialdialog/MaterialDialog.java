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
 * An alert dialog built by {@link Builder}: a title row (optional icon, title), a progress bar
 * beside or above the content text, and a negative button that dismisses it.
 */
public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private static final int ICON_DEFAULT_SIZE_DP = 48;

        private final Context context;
        private int iconRes;
        private boolean limitIconSize;
        private CharSequence title;
        private CharSequence content;
        private boolean showProgress;
        private boolean indeterminate;
        private int max;
        private boolean horizontalIndeterminate;
        private CharSequence negativeText;

        /** The context must carry an AppCompat theme (an activity of this app). */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /** Shows the icon at 48dp square instead of its own size. */
        public Builder limitIconToDefaultSize() {
            this.limitIconSize = true;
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

        /** Adds a progress bar: a spinning one when indeterminate, else a horizontal one of max. */
        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        /** With true, an indeterminate progress is drawn as a horizontal bar instead of a circle. */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.horizontalIndeterminate = horizontal;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(context);
            int pad = dp(20);

            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.setPadding(pad, pad, pad, 0);
            if (iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconRes);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int size = limitIconSize ? dp(ICON_DEFAULT_SIZE_DP) : LinearLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = dp(12);
                titleRow.addView(icon, lp);
            }
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleRow.addView(titleView);
            }
            dialog.setCustomTitle(titleRow);

            boolean horizontal = !indeterminate || horizontalIndeterminate;
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            body.setGravity(Gravity.CENTER_VERTICAL);
            body.setPadding(pad, pad, pad, pad);
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextSize(15);
            if (!showProgress) {
                body.addView(contentView);
            } else if (horizontal) {
                ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setIndeterminate(indeterminate);
                bar.setMax(max);
                body.addView(contentView);
                body.addView(bar, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                ProgressBar bar = new ProgressBar(context);
                bar.setIndeterminate(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
                lp.rightMargin = dp(16);
                body.addView(bar, lp);
                body.addView(contentView);
            }
            dialog.setView(body);

            if (negativeText != null) {
                // A button with no listener just dismisses the dialog.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText,
                        (DialogInterface.OnClickListener) null);
            }
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
