/*
 * One shared java.util.Observable that passes WeChat Pay's errCode to every registered observer.
 */
package com.sylevia.teleprompter.wxapi;

import java.util.Observable;

public class WechatPayObservable extends Observable {
    static WechatPayObservable instance;
    public static WechatPayObservable getInstance() {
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
        setChanged();
        // The int is boxed, so observers receive an Integer as their arg.
        notifyObservers(errCode);
    }

}
