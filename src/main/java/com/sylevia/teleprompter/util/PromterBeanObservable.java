/*
 * Process-wide Observable that broadcasts int values to its observers. getInstance lazily creates
 * one shared instance under a class lock, and update flags a change before notifying.
 */
package com.sylevia.teleprompter.util;

import java.util.Observable;

public class PromterBeanObservable extends Observable {
    static PromterBeanObservable instance;
    public static PromterBeanObservable getInstance() {
        if (instance == null) {
            synchronized (PromterBeanObservable.class) {
                if (instance == null) {
                    instance = new PromterBeanObservable();
                }
            }
        }
        return instance;
    }

    public  void update(int info){
        setChanged();
        notifyObservers(info);
    }

}
