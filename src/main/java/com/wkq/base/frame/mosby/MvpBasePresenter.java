package com.wkq.base.frame.mosby;

import com.wkq.base.frame.mosby.delegate.MvpView;

import java.lang.ref.WeakReference;

/**
 * Presenter base. The screen attaches its view when it is created and detaches it when it is
 * destroyed; the view is held weakly so a presenter kept alive by a pending call does not keep the
 * screen.
 */
public class MvpBasePresenter<V extends MvpView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef.clear();
    }

    /**
     * The attached view, or null once the screen has detached it.
     */
    public V getView() {
        return viewRef.get();
    }
}
