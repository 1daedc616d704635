// Stand-in for the FloatWindow library: one view shown as a system overlay window.
package com.fenggit.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a view above other apps through the WindowManager, as the app uses it: non-modal (keys
 * and outside touches go to what is below) and moved by a finger drag. Build it with
 * {@link With}; show() adds the window once, hidden() removes it again.
 */
public class FloatWindow {

    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;
    private boolean showing;

    private FloatWindow(With with) {
        windowManager = (WindowManager) with.context.getSystemService(Context.WINDOW_SERVICE);
        view = with.view;

        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = with.x;
        params.y = with.y;
        params.width = with.width;
        params.height = with.height;
        params.alpha = with.alpha;
        view.setOnTouchListener(new DragListener());
    }

    /** True when this app may draw over other apps (always before Android 6). */
    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public void show() {
        if (!showing) {
            windowManager.addView(view, params);
            showing = true;
        }
    }

    public void hidden() {
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    /** Moves the window with a drag on the parts of the view that do not take the touch themselves. */
    private class DragListener implements View.OnTouchListener {
        private float lastX;
        private float lastY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    params.x += Math.round(event.getRawX() - lastX);
                    params.y += Math.round(event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    windowManager.updateViewLayout(view, params);
                    return true;
                default:
                    return false;
            }
        }
    }

    /** Builder: collects the window's settings; create() makes the window without showing it. */
    public static class With {
        private final Context context;
        private final View view;
        private float alpha;
        private int x;
        private int y;
        private int width;
        private int height;

        public With(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        /** The window never snaps to an edge. */
        public With setAutoAlign(boolean autoAlign) {
            return this;
        }

        /** The window is never modal. */
        public With setModality(boolean modality) {
            return this;
        }

        /** The window is always draggable. */
        public With setMoveAble(boolean moveAble) {
            return this;
        }

        /** Window opacity, 0 (invisible) to 1 (opaque). */
        public With setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Top-left corner of the window in screen pixels. */
        public With setStartLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public With setWidth(int width) {
            this.width = width;
            return this;
        }

        public With setHeight(int height) {
            this.height = height;
            return this;
        }

        public FloatWindow create() {
            return new FloatWindow(this);
        }
    }
}
