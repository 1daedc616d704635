/*
 * Owns the one floating prompter window: a process-wide instance builds a BoardPanel and wraps it
 * in a movable, translucent FloatWindow. initView must run before setData, scroll or any use of
 * floatWindow, since they rely on the fields it sets, and each call to it replaces both view and
 * window. The panel's close and orientation actions are handled here by hiding the window or
 * rotating the view.
 */
package com.sylevia.teleprompter.main.ui.flow;

import android.content.Context;

import cn.wu.net.model.PrompterBean;

import com.fenggit.floatwindow.FloatWindow;
import com.sylevia.teleprompter.main.ui.widget.BoardPanel;
import com.wu.base.util.ScreenUtils;

public class FloatCircleWinManager {
    public static FloatCircleWinManager instance;
    BoardPanel mView;
    FloatWindow floatWindow;
    int size = 0;
    int screenWidth = 0;
    int screenHeight = 0;

    /**
     * Creation is guarded by the class lock, so concurrent first calls share one instance.
     */
    public static FloatCircleWinManager getInstance() {
        synchronized (FloatCircleWinManager.class) {
            if (instance == null) {
                instance = new FloatCircleWinManager();
            }
        }
        return instance;
    }

    public void initView(Context context) {
        // The window this call replaces is hidden first, so only one floating prompter shows.
        if (floatWindow != null)
            floatWindow.hidden();
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        mView = new BoardPanel(context);
        mView.setListener(new BoardPanel.OnActionListener() {
            @Override
            public void onClose() {
                floatWindow.hidden();
            }

            @Override
            public void onAI(Boolean value) {

            }

            @Override
            public void onResize() {

            }

            @Override
            public void onProtrait() {
                // Rotation turns only how the view is drawn, to 0 or 90 degrees; the window's size
                // is not changed.
                mView.setRotation(0);
            }

            @Override
            public void onLandSpace() {
                mView.setRotation(90);
            }
        });
        // Width and height both take the screen width, so the window is a square as wide as the
        // screen, placed at the top-left corner.
        floatWindow = new FloatWindow.With(context, mView)
                .setAutoAlign(false)
                .setModality(false)
                .setMoveAble(true)
                .setAlpha(0.7f)
                .setStartLocation(0, 0)
                .setWidth(screenWidth)
                .setHeight(screenWidth)
                .create();
    }

    public void setData(PrompterBean data) {
        mView.initData(data, BoardPanel.MODE_SCROLL);
    }

    public void scroll() {
        mView.scroll();
    }
}
