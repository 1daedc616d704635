/*
 * Drives the full-screen prompter board. initView styles the status bar. initData loads the script
 * into BoardPanel with a mode, maps the panel's actions onto the activity (finish, portrait,
 * landscape), and starts a repeating timer that advances the panel. Both methods reach into
 * mActivity.binding, so the activity's binding must exist before either is called.
 */
package com.sylevia.teleprompter.main.view;

import android.content.pm.ActivityInfo;

import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.R;
import com.sylevia.teleprompter.main.ui.BoardActivity;
import com.sylevia.teleprompter.main.ui.widget.BoardPanel;
import com.sylevia.teleprompter.util.RxTimerUtil;
import com.wkq.base.frame.mosby.delegate.MvpView;
import com.wu.base.util.StatusBarUtil;

/**
 * Screen logic for BoardActivity.
 */
public class BoardView implements MvpView {

    /**
     * The owning activity. Its binding gives access to the board panel.
     */
    BoardActivity mActivity;

    public BoardView(BoardActivity activity) {
        mActivity = activity;
    }

    public void initView() {
        StatusBarUtil.setStatusBarDarkMode(mActivity);
        // This pairs dark status bar mode with a black bar color taken from resources.
        StatusBarUtil.setColor(mActivity, mActivity.getResources().getColor(R.color.black), 0);
    }

    public void initData(int mode, PrompterBean data) {
        // mode selects how BoardPanel presents the script. HomeView opens this screen with
        // BoardPanel.MODE_SCROLL.
        mActivity.binding.boardpanel.initData(data, mode);
        mActivity.binding.boardpanel.setListener(new BoardPanel.OnActionListener() {
            @Override
            public void onAI(Boolean isPlay) {
            }

            @Override
            public void onClose() {
                mActivity.finish();
            }

            @Override
            public void onProtrait() {
                // The panel only reports the request, and the activity applies the orientation
                // lock.
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onLandSpace() {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onResize() {

            }
        });
        // Each tick of the RxTimerUtil interval calls scroll() once, so the scrolling pace follows
        // the interval value of 100 passed here.
        RxTimerUtil.interval(100, new RxTimerUtil.IRxNext() {

            @Override
            public void doNext(long number) {
                mActivity.binding.boardpanel.scroll();
            }
        });
    }
}
