/*
 * TextView that can draw its content flipped horizontally. setMirror stores the flag and calls
 * invalidate so onDraw runs again with the new setting.
 */
package com.sylevia.teleprompter.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MirrorTextView extends AppCompatTextView {
    boolean mMirror = false;

    public MirrorTextView(Context context) {
        this(context, null);
    }

    public MirrorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MirrorTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shifting by the width and then scaling x by -1 maps x to width minus x; with width 400,
        // x 10 is drawn at 390. Only drawing is flipped; layout and touch are unchanged.
        if (mMirror) {
            canvas.translate(getWidth(), 0);
            canvas.scale(-1, 1);
            super.onDraw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }
}
