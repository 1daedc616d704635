package com.wu.common.observable;

import java.util.Observable;

/**
 * Announces the user's answer on the consent screen (a Boolean) to whoever waits for it.
 */
public class AllowObservable extends Observable {
    private static AllowObservable instance;

    public static AllowObservable getInstance() {
        if (instance == null) {
            synchronized (AllowObservable.class) {
                if (instance == null) {
                    instance = new AllowObservable();
                }
            }
        }
        return instance;
    }

    public void update(Boolean isAllow) {
        setChanged();
        notifyObservers(isAllow);
    }
}
