package com.wu.common.update;

import java.util.Observable;

/**
 * Announces how the update offer ended (an int state chosen by the update screen).
 */
public class UpdateStateObservable extends Observable {
    private static UpdateStateObservable instance;

    public static UpdateStateObservable getInstance() {
        if (instance == null) {
            synchronized (UpdateStateObservable.class) {
                if (instance == null) {
                    instance = new UpdateStateObservable();
                }
            }
        }
        return instance;
    }

    public void updateChangeState(int state) {
        setChanged();
        notifyObservers(state);
    }
}
