/*
 * RxJava Observer that passes each emitted item to onSuccess and turns any error into a code and
 * message from ScanConstant for onFailed. Connectivity is checked first, so while offline every
 * error is reported as a network failure whatever its type. onSubscribe and onComplete do nothing,
 * so the Disposable is not kept.
 */
package cn.wu.net.listener;

import android.content.Context;

import cn.wu.net.constant.ScanConstant;
import cn.wu.net.utils.NetUtil;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class DataCallBack<T> implements Observer<T> {

    /**
     * Used only for the connectivity check in onError.
     */
    Context mContext;

    public DataCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // Called for every item, so a stream with several items calls onSuccess several times.
        onSuccess(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        int resultCode;
        String model;
        // Online, a timeout maps to the socket codes, an unknown host or a JSON parse error to the
        // service codes, and anything else to the generic codes.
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


    protected abstract void onSuccess(T t);

    protected abstract void onFailed(int err, String model);

}
