package com.sylevia.teleprompter.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timer for the scrolling boards. Only the timer started last is held: a new interval
 * leaves earlier ones running (the float window keeps scrolling while a board is open), and
 * cancel() stops only the last one.
 */
public class RxTimerUtil {
    private static Disposable mDisposable;

    /**
     * Calls next every milliseconds ms on the main thread with the tick count (0, 1, 2, ...).
     */
    public static void interval(long milliseconds, final IRxNext next) {
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> next.doNext(number));
    }

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
