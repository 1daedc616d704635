/*
 * A process-wide Observable that hands a chosen PrompterBean to every registered observer.
 */
package com.sylevia.teleprompter.main.ui.flow;

import cn.wu.net.model.PrompterBean;

import java.util.Observable;

// Notifies observers which script should be shown in the floating window
public class FloatObservable extends Observable {
    static FloatObservable instance;


    public static FloatObservable getInstance() {
        if (instance == null) {
            synchronized (FloatObservable.class) {
                if (instance == null) {
                    instance = new FloatObservable();
                }
            }
        }
        return instance;
    }

    public void update(PrompterBean bean) {
        // java.util.Observable ignores notifyObservers unless the changed flag is set and clears
        // the flag afterwards, so each call here reaches every observer once, on the caller's
        // thread.
        setChanged();
        notifyObservers(bean);
    }

}
