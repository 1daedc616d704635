package com.wkq.base.frame.mosby.delegate;

/**
 * Marker for the view half of a screen: the class that holds the screen's UI logic and is handed
 * to its presenter.
 */
public interface MvpView {
}
