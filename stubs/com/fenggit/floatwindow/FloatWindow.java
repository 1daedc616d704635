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
 * Shows a view above other apps through the WindowManager. Build it with {@link With}; show()
 * adds the window once, hidden() removes it again (a later show() puts it back where it was).
 */
public class FloatWindow {

    private final WindowManager windowManager;
    private final View view;
    private final WindowManager.LayoutParams params;
    private final boolean autoAlign;
    private final int screenWidth;
    private boolean showing;

    private FloatWindow(With with) {
        windowManager = (WindowManager) with.context.getSystemService(Context.WINDOW_SERVICE);
        view = with.view;
        autoAlign = with.autoAlign;
        screenWidth = with.context.getResources().getDisplayMetrics().widthPixels;

        params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        if (!with.modality) {
            // Keys and the touches outside the window go to whatever is below it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = with.x;
        params.y = with.y;
        params.width = with.width;
        params.height = with.height;
        params.alpha = with.alpha;
        if (with.moveAble) {
            view.setOnTouchListener(new DragListener());
        }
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

    /**
     * Moves the window with a finger drag on the parts of the view that do not take the touch
     * themselves; with auto-align the window then snaps to the nearer side edge.
     */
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
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (autoAlign) {
                        int width = view.getWidth();
                        params.x = params.x + width / 2 < screenWidth / 2 ? 0 : screenWidth - width;
                        windowManager.updateViewLayout(view, params);
                    }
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
        private boolean autoAlign;
        private boolean modality;
        private boolean moveAble;
        private float alpha = 1f;
        private int x;
        private int y;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;

        public With(Context context, View view) {
            this.context = context;
            this.view = view;
        }

        /** Snap to the nearer side edge after a drag. */
        public With setAutoAlign(boolean autoAlign) {
            this.autoAlign = autoAlign;
            return this;
        }

        /** Modal: the window takes the keys and every touch on screen, not only those inside it. */
        public With setModality(boolean modality) {
            this.modality = modality;
            return this;
        }

        public With setMoveAble(boolean moveAble) {
            this.moveAble = moveAble;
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
