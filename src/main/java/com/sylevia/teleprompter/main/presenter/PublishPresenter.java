/*
 * Turns a script's id, name and body into a JSON request and sends it to the server as either a
 * create or an update call. Both calls follow the same path: serialize with Gson, show the loading
 * state, subscribe through ResultObservableTransformer, then on success or failure dismiss the
 * loading state and show a message. Only a success goes on to `processFinish`. The subscription of
 * the latest request is kept in one field, so that `cancel` can dispose it when the screen goes
 * away.
 */
package com.sylevia.teleprompter.main.presenter;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;

import com.google.gson.Gson;
import com.sylevia.teleprompter.main.model.PushInfo;
import com.sylevia.teleprompter.main.ui.PublishActivity;
import com.sylevia.teleprompter.main.view.PublishView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

import io.reactivex.disposables.Disposable;


import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PublishPresenter extends MvpBasePresenter<PublishView> {
    public PublishPresenter() {
    }
    /**
     * Holds the subscription of whichever request was started last. A second create or update
     * overwrites it, so `cancel` disposes only that most recent one.
     */
    private Disposable disposable;

    /**
     * Sends a new script built from `name` and `body`. The view gets a completion message and
     * `processFinish` with the server's `BaseInfo`. `context` is handed to both consumers, which
     * take it in their constructors.
     */
    public void create(PublishActivity context, String name, String body,String id) {
        PushInfo info=new PushInfo(id,name,body);
        String s=new Gson().toJson(info);
        // The JSON is sent as the raw request body with a UTF-8 JSON media type. It is not wrapped
        // in a multipart form part, even though the factory is reached through `MultipartBody`.
        RequestBody requestBody = MultipartBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        // The loading state starts before the request is made. Both the success and the failure
        // callbacks call `cancel()` on the view, so it is closed on either outcome.
        getView().showLoading();
        disposable = NetWorkUtil.create()
                .create(requestBody)
                .compose(new ResultObservableTransformer<>())
                .subscribe(new ResultConsumer<BaseInfo<Boolean>>(context) {
                    @Override
                    protected void onSuccess(BaseInfo<Boolean> info) {
                        // The view is closed before the message is shown, and `processFinish` runs
                        // last with the server's response.
                        getView().cancel();
                        getView().showMessage("创建完成");
                        getView().processFinish(info);

                    }
                }, new ErrConsumer<Throwable>(context) {
                    @Override
                    protected void onFailed(int code, String msg) {
                        // On failure only the error text is shown; `processFinish` is not called,
                        // so the view stays on the publish screen.
                        getView().cancel();
                        getView().showMessage(msg);
                    }
                });
    }
    /**
     * Same flow as `create`, but sent to the update endpoint with a different completion message.
     * Here `id` names the existing script being changed.
     */
    public void update(PublishActivity context, String name, String body, String id) {
        PushInfo info=new PushInfo(id,name,body);
        String s=new Gson().toJson(info);
        RequestBody requestBody = MultipartBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        getView().showLoading();
        disposable = NetWorkUtil.create()
                .update(requestBody)
                .compose(new ResultObservableTransformer<>())
                .subscribe(new ResultConsumer<BaseInfo<Boolean>>(context) {
                    @Override
                    protected void onSuccess(BaseInfo<Boolean> info) {
                        getView().cancel();
                        getView().showMessage("更新完成");
                        getView().processFinish(info);

                    }
                }, new ErrConsumer<Throwable>(context) {
                    @Override
                    protected void onFailed(int code, String msg) {
                        getView().cancel();
                        getView().showMessage(msg);
                    }
                });
    }
    /**
     * Safe to call before any request has run, because the field is still null then.
     */
    public void cancel(){
        if(disposable!=null)disposable.dispose();
    }
}
