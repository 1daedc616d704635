/*
 * Runs the launch countdown. startTimer builds a fresh TimerWaitUtil that ticks every 100 ms and
 * forwards both ticks and the finish to the attached LaunchView. resume, stop and destory let the
 * activity's lifecycle drive that same timer.
 */
package com.sylevia.common.launch.presenter;

import com.sylevia.common.launch.view.LaunchView;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wu.common.utils.TimerWaitUtil;

public class LaunchPresenter extends MvpBasePresenter<LaunchView> {

    /**
     * Null until startTimer runs, so the lifecycle methods do nothing before a countdown exists.
     */
    TimerWaitUtil timerUtil = null;

    public void startTimer(Long time) {
        timerUtil = new TimerWaitUtil();
        timerUtil.setTotalTime(time);
        timerUtil.setIntervalTime(100L);
        timerUtil.setTimerLiener(new TimerWaitUtil.TimeListener() {
            @Override
            public void onFinish() {
                // Each callback checks the view because it can be null here.
                if (getView() != null)
                    getView().finishTimer();
            }

            @Override
            public void onInterval(long time) {
                if (getView() != null)
                    getView().onInterval(time);
            }
        });
        timerUtil.start();
    }

    public void resume() {
        if (timerUtil != null)
            timerUtil.resume();
    }

    public void stop() {
        if (timerUtil != null)
            timerUtil.pause();
    }

    public void destory() {
        if (timerUtil != null) {
            timerUtil.pause();
            timerUtil.cancel();
            timerUtil.release();
        }
    }
}
