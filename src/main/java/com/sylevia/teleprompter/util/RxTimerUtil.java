package com.sylevia.teleprompter.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating timer for the scrolling boards, ticking on the main looper. A new interval leaves
 * earlier ones running (the float window keeps scrolling while a board is open); cancel() stops
 * the last one started, cancel(timer) the one that interval returned.
 */
public class RxTimerUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Runnable mTick;

    /**
     * Calls next every milliseconds ms on the main thread with the tick count (0, 1, 2, ...).
     */
    public static Runnable interval(long milliseconds, final IRxNext next) {
        mTick = new Runnable() {
            long number;

            @Override
            public void run() {
                HANDLER.postDelayed(this, milliseconds);
                next.doNext(number++);
            }
        };
        HANDLER.postDelayed(mTick, milliseconds);
        return mTick;
    }

    public static void cancel() {
        cancel(mTick);
    }

    public static void cancel(Runnable timer) {
        HANDLER.removeCallbacks(timer);
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
