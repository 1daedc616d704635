package com.sylevia.common.util;

import java.util.Observable;

public class VipPayObservables extends Observable {

    static VipPayObservables wechatPayObservable;

    /**
     * Lazily created single instance, separate from VipPayObservable's. The lock serialises first
     * creation.
     */
    public static VipPayObservables getInstance() {
        if (wechatPayObservable == null) {
            synchronized (VipPayObservables.class) {
                if (wechatPayObservable == null) {
                    wechatPayObservable = new VipPayObservables();
                }
            }
        }
        return wechatPayObservable;
    }

    /**
     * setChanged is required because notifyObservers skips observers while the changed flag is
     * clear.
     */
    public void update(boolean is) {
        setChanged();
        notifyObservers(is);
    }

}
