/*
 * One shared java.util.Observable through which each ErrMessage failure reaches every registered
 * observer.
 */
package com.sylevia.teleprompter.wxapi;

import java.util.Observable;

public class ThirdErrObservable extends Observable {
    static ThirdErrObservable instance;
    public static ThirdErrObservable getInstance() {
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
        // notifyObservers delivers nothing unless the changed flag is set, so this call must come
        // first.
        setChanged();
        notifyObservers(message);
    }

}
