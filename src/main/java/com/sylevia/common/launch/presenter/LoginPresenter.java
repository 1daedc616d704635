/*
 * Posts the login JSON to the server and reports the outcome to LoginView. A loading dialog opens
 * before the request. Both the success path and the error path close it, then pass on the user
 * data or the error text. At most one request is tracked, in disposable, so a new call or cancel
 * drops the earlier one.
 */
package com.sylevia.common.launch.presenter;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.UserBean;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;

import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.launch.view.LoginView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginPresenter extends MvpBasePresenter<LoginView> {

    Disposable disposable;

    public void processUser(LoginActivity mActivity,String userInfo) {
        // Passed to login empty.
        HashMap<String, String> urlParams = new HashMap<>();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        RequestBody body = MultipartBody.create(JSON, userInfo);
        // Disposing the earlier subscription first stops its callbacks from reaching the view, so
        // only the newest request closes the dialog or logs in.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        getView().showLoading();
        disposable = NetWorkUtil.create().login(body, urlParams)
                .compose(new ResultObservableTransformer<>())
                .subscribe(new ResultConsumer<BaseInfo<UserBean>>(mActivity) {

                    @Override
                    protected void onSuccess(BaseInfo<UserBean> userBeanBaseInfo) {
                        getView().cancel();
                        getView().processLogin(userBeanBaseInfo);
                    }
                }, new ErrConsumer<Throwable>(mActivity) {
                    @Override
                    protected void onFailed(int errcode, String errmsg) {
                        getView().cancel();
                        getView().showMessage(errmsg);
                    }
                });
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
