package com.sylevia.teleprompter.main.ui.flow;

import cn.wu.net.model.PrompterBean;

import java.util.Observable;

// Notifies observers which script should be shown in the floating window
public class FloatObservable extends Observable {
    static FloatObservable wechatLoginObservable;


    /**
     * Creates the shared instance on first use.
     */
    public static FloatObservable getInstance() {
        if (wechatLoginObservable == null) {
            synchronized (FloatObservable.class) {
                if (wechatLoginObservable == null) {
                    wechatLoginObservable = new FloatObservable();
                }
            }
        }
        return wechatLoginObservable;
    }

    public void update(PrompterBean bean) {
        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers(bean);
    }

}
