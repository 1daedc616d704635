package com.sylevia.common.util;

import java.util.Observable;

public class VipPayObservable extends Observable {

    static VipPayObservable wechatPayObservable;

    /**
     * Lazily created single instance. The lock serialises creation once no instance is seen.
     */
    public static VipPayObservable getInstance() {
        if (wechatPayObservable == null) {
            synchronized (VipPayObservable.class) {
                if (wechatPayObservable == null) {
                    wechatPayObservable = new VipPayObservable();
                }
            }
        }
        return wechatPayObservable;
    }

    /**
     * setChanged is required because notifyObservers does nothing unless the changed flag is set.
     */
    public void update(boolean is) {
        setChanged();
        notifyObservers(is);
    }

}
