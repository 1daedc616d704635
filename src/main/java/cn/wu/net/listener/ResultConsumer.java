/*
 * Consumer that passes each item it accepts straight to the subclass's onSuccess.
 */
package cn.wu.net.listener;

import android.content.Context;

import io.reactivex.functions.Consumer;

public abstract class ResultConsumer<T> implements Consumer<T> {
    Context mContext;

    public ResultConsumer(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void accept(T t) {
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);
}
