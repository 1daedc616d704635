package com.sylevia.teleprompter.wxapi;

import java.util.Observable;

public class ThirdErrObservable extends Observable {
    static ThirdErrObservable instance;
    public static ThirdErrObservable getInstance() {
        // The instance is created once under the class lock; the outer check skips locking after
        // the first call.
        if (instance == null) {
            synchronized (ThirdErrObservable.class) {
                if (instance == null) {
                    instance = new ThirdErrObservable();
                }
            }
        }
        return instance;
    }

    public void update(ErrMessage message) {
        // setChanged is required, or notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(message);
    }

}
