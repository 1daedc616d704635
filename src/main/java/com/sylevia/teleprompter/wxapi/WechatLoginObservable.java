package com.sylevia.teleprompter.wxapi;

import java.util.Observable;

public class WechatLoginObservable extends Observable {
    static WechatLoginObservable instance;
    public static WechatLoginObservable getInstance() {
        // The instance is created once under the class lock; the outer check skips locking after
        // the first call.
        if (instance == null) {
            synchronized (WechatLoginObservable.class) {
                if (instance == null) {
                    instance = new WechatLoginObservable();
                }
            }
        }
        return instance;
    }

    public void update(WeChatInfo info) {
        // setChanged is required, or notifyObservers returns without calling any observer.
        setChanged();
        notifyObservers(info);
    }

}
