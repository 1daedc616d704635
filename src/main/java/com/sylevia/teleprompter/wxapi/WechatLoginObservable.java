/*
 * One shared java.util.Observable that hands each WeChatInfo sign-in result to every registered
 * observer.
 */
package com.sylevia.teleprompter.wxapi;

import java.util.Observable;

public class WechatLoginObservable extends Observable {
    static WechatLoginObservable instance;
    public static WechatLoginObservable getInstance() {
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
        // Without this flag notifyObservers calls no one; notifyObservers then clears the flag
        // again.
        setChanged();
        notifyObservers(info);
    }

}
