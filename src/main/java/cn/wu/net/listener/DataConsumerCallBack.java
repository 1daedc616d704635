/*
 * Supplies separate Consumer and Action fields to pass to RxJava's subscribe(next, error,
 * complete) instead of one Observer. next stores each item in the shared data field, and
 * onComplete then delivers the stored item to onSuccess or reports FAILCODE when there is none.
 * Errors are mapped to ScanConstant codes the same way as in DataCallBack. Nothing resets data, so
 * a reused instance can deliver an item from an earlier stream.
 */
package cn.wu.net.listener;

import android.content.Context;

import cn.wu.net.constant.ScanConstant;
import cn.wu.net.utils.NetUtil;

import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class DataConsumerCallBack<T> {

    /**
     * Holds the latest item; when several arrive, only the last one reaches onSuccess.
     */
    T data = null;

    Context mContext;

    public DataConsumerCallBack(Context mContext) {
        this.mContext = mContext;
    }

    public Consumer<T> next = new Consumer<T>() {
        @Override
        public void accept(T t) throws Exception {
            if (t == null) {
                onFailed(ScanConstant.FAILCODE, ScanConstant.FAILCODE_MESSAGE);
            }
            data = t;
        }
    };


    public Consumer<Throwable> err = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) throws Exception {
            int resultCode;
            String model;
            // RxJava does not run onComplete after an error, so an error path ends in exactly this
            // one onFailed call.
            if (NetUtil.isConnected(mContext)) {
                if (e instanceof SocketTimeoutException) {
                    model = ScanConstant.ERR_SOCKET_MESSAGE;
                    resultCode = ScanConstant.ERR_SOCKET;
                } else if (e instanceof UnknownHostException) {
                    model = ScanConstant.ERR_SERVICE_MESSAGE;
                    resultCode = ScanConstant.ERR_SERVICE;

                } else if (e instanceof JsonSyntaxException) {

                    model = ScanConstant.ERR_SERVICE_MESSAGE;
                    resultCode = ScanConstant.ERR_SERVICE;
                } else {

                    model = ScanConstant.ERR_OTHER_MESSAGE;
                    resultCode = ScanConstant.ERR_OTHER;
                }
            } else {
                model = ScanConstant.NETFAILCODE_MESSAGE;
                resultCode = ScanConstant.NETFAILCODE;
            }
            onFailed(resultCode, model);
        }
    };

    /**
     * Success is reported only at completion, so a stream that never completes never calls
     * onSuccess, and one that completes empty reports FAILCODE.
     */
    public Action onComplete = new Action() {
        @Override
        public void run() throws Exception {
            if (data != null) {
                onSuccess(data);
            } else if (data == null) {
                onFailed(ScanConstant.FAILCODE, ScanConstant.FAILCODE_MESSAGE);
            }

        }
    };

    /**
     * Does nothing with the Disposable it receives.
     */
    Consumer onSubscribe = new Consumer<Disposable>() {
        @Override
        public void accept(Disposable disposable) throws Exception {

        }
    };


    protected abstract void onSuccess(T t);

    protected abstract void onFailed(int err, String model);


}
