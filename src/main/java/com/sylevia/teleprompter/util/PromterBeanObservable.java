package com.sylevia.teleprompter.util;

import java.util.Observable;

public class PromterBeanObservable extends Observable {
    static PromterBeanObservable wechatLoginObservable;
    public static PromterBeanObservable getInstance() {
        // The instance is created once under the class lock; the outer check skips locking after
        // the first call.
        if (wechatLoginObservable == null) {
            synchronized (PromterBeanObservable.class) {
                if (wechatLoginObservable == null) {
                    wechatLoginObservable = new PromterBeanObservable();
                }
            }
        }
        return wechatLoginObservable;
    }

    public  void update(int info){
        // setChanged is required, or nothing is delivered. The int reaches observers boxed as an
        // Integer.
        setChanged();
        notifyObservers(info);
    }

}
