/*
 * Process-wide Observable that sends a boolean to every registered observer. update sets the
 * changed flag first, because notifyObservers does nothing while that flag is clear.
 */
package com.sylevia.common.util;

import java.util.Observable;

public class VipPayObservable extends Observable {

    static VipPayObservable instance;

    public static VipPayObservable getInstance() {
        if (instance == null) {
            synchronized (VipPayObservable.class) {
                if (instance == null) {
                    instance = new VipPayObservable();
                }
            }
        }
        return instance;
    }

    public void update(boolean is) {
        setChanged();
        notifyObservers(is);
    }

}
