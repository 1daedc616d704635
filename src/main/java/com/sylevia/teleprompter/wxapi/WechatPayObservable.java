package com.sylevia.teleprompter.wxapi;

import java.util.Observable;

public class WechatPayObservable extends Observable {
    static WechatPayObservable instance;
    public static WechatPayObservable getInstance() {
        // The instance is created once under the class lock; the outer check skips locking after
        // the first call.
        if (instance == null) {
            synchronized (WechatPayObservable.class) {
                if (instance == null) {
                    instance = new WechatPayObservable();
                }
            }
        }
        return instance;
    }

    public void update(int errCode) {
        // setChanged is required, or notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(errCode);
    }

}
