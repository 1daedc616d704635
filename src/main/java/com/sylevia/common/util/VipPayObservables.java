/*
 * Second process-wide Observable with the same boolean broadcast. setChanged must come before
 * notifyObservers, or the observers are not called.
 */
package com.sylevia.common.util;

import java.util.Observable;

public class VipPayObservables extends Observable {

    static VipPayObservables instance;

    public static VipPayObservables getInstance() {
        if (instance == null) {
            synchronized (VipPayObservables.class) {
                if (instance == null) {
                    instance = new VipPayObservables();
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
