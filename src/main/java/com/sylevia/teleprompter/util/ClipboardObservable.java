/*
 * Process-wide Observable that pushes String messages to its observers. getInstance lazily creates
 * one shared instance under a class lock.
 */
package com.sylevia.teleprompter.util;

import java.util.Observable;

public class ClipboardObservable extends Observable {
    static ClipboardObservable instance;
    public static ClipboardObservable getInstance() {
        if (instance == null) {
            synchronized (ClipboardObservable.class) {
                if (instance == null) {
                    instance = new ClipboardObservable();
                }
            }
        }
        return instance;
    }

    public void update(String info) {
        // Without setChanged, notifyObservers would skip every observer.
        setChanged();
        notifyObservers(info);
    }

}
