package com.wu.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that can be paused and resumed. Every interval it reports the time
 * still left; when none is left it reports the end. Pausing keeps the time left, so a resumed
 * countdown ends as late as the pause lasted.
 */
public class TimerWaitUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long totalTime;
    private long intervalTime;
    private long remainTime;
    private long lastTick;
    private boolean running;
    private boolean paused;
    private TimeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countElapsed();
            if (remainTime <= 0) {
                running = false;
                listener.onFinish();
                return;
            }
            listener.onInterval(remainTime);
            scheduleNext();
        }
    };

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerLiener(TimeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown from the total time.
     */
    public void start() {
        handler.removeCallbacks(tick);
        remainTime = totalTime;
        paused = false;
        running = true;
        lastTick = SystemClock.uptimeMillis();
        scheduleNext();
    }

    /**
     * Stops the countdown and keeps the time left; does nothing unless it is running.
     */
    public void pause() {
        if (!running) {
            return;
        }
        handler.removeCallbacks(tick);
        countElapsed();
        running = false;
        paused = true;
    }

    /**
     * Goes on from where pause stopped; does nothing unless it is paused.
     */
    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        running = true;
        lastTick = SystemClock.uptimeMillis();
        scheduleNext();
    }

    /**
     * Stops the countdown for good: nothing more is reported.
     */
    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    /**
     * Cancels and drops the listener.
     */
    public void release() {
        cancel();
        listener = null;
    }

    private void countElapsed() {
        long now = SystemClock.uptimeMillis();
        remainTime -= now - lastTick;
        lastTick = now;
    }

    private void scheduleNext() {
        handler.postDelayed(tick, Math.min(intervalTime, remainTime));
    }

    public interface TimeListener {
        void onFinish();

        void onInterval(long time);
    }
}
