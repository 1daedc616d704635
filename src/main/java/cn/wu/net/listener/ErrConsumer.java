/*
 * Error handler that sorts a failure into a code and a message, then always calls onFailed, adding
 * a follow-up action for codes 601 and 605. Offline, every failure is reported as a network
 * failure. Online, timeouts, unknown hosts and JSON errors map to ScanConstant values. A Retrofit
 * HttpException supplies its HTTP status and message, a ResultErrorException its state and
 * message, and anything else gets the generic values. The type parameter is unbounded, so the
 * checks are done with instanceof on whatever is passed in.
 */
package cn.wu.net.listener;

import android.app.Dialog;
import android.content.Context;

import cn.wu.net.R;
import cn.wu.net.constant.ScanConstant;
import cn.wu.net.retrofit.ResultErrorException;
import cn.wu.net.utils.NetUtil;
import cn.wu.net.utils.UserUtil;

import com.google.gson.JsonSyntaxException;
import com.wu.common.utils.AlertDialogUtils;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ErrConsumer<T> implements Consumer<T> {
    Context mContext;

    public ErrConsumer(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void accept(T throwable) throws Exception {
        int resultCode;
        String model;
        if (NetUtil.isConnected(mContext)) {
            if (throwable instanceof SocketTimeoutException) {
                model = ScanConstant.ERR_SOCKET_MESSAGE;
                resultCode = ScanConstant.ERR_SOCKET;
            } else if (throwable instanceof UnknownHostException) {
                model = ScanConstant.ERR_SERVICE_MESSAGE;
                resultCode = ScanConstant.ERR_SERVICE;

            } else if (throwable instanceof JsonSyntaxException) {

                model = ScanConstant.ERR_SERVICE_MESSAGE;
                resultCode = ScanConstant.ERR_SERVICE;
            } else if (throwable instanceof HttpException) {
                HttpException e = (HttpException) throwable;
                // The code is the HTTP status, for example 404, and the message is Retrofit's
                // exception message.
                model = e.getMessage();
                resultCode = e.code();
            } else if (throwable instanceof ResultErrorException) {
                ResultErrorException e = (ResultErrorException) throwable;
                model = e.message;
                // Uses the state and message carried on the exception, so a 601 or 605 from this
                // path triggers the special handling below.
                resultCode = e.state;
            } else {
                model = ScanConstant.ERR_OTHER_MESSAGE;
                resultCode = ScanConstant.ERR_OTHER;
            }
        } else {
            model = ScanConstant.NETFAILCODE_MESSAGE;
            resultCode = ScanConstant.NETFAILCODE;
        }

        // In both special cases onFailed runs first and the extra action follows.
        if (resultCode == 601) {
            onFailed(resultCode, model);
            // Hands the context to UserUtil.is601 after the failure has been reported.
            UserUtil.is601(mContext);
        } else if (resultCode == 605) {
            onFailed(resultCode, model);
            // mContext must be able to show a dialog; the message becomes its text, and its single
            // button calls UserUtil.is605 before dismissing.
            AlertDialogUtils.showOneDialog(mContext, "开通会员", model, R.color.color_333, new AlertDialogUtils.DialogOneListener() {
                @Override
                public void onClick(Dialog dialog) {
                    UserUtil.is605(mContext);
                    dialog.dismiss();
                }
            });
        } else {
            onFailed(resultCode, model);
        }
    }

    protected abstract void onFailed(int err, String model);
}
