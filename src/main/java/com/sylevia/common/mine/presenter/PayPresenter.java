/*
 * Runs the two network calls behind the membership purchase screen: fetching the plan list and
 * requesting prepayment data for a chosen plan. Each call hands its result back to the attached
 * PayView. getVipInfo keeps its subscription in disposable and disposes any earlier one first;
 * cancel disposes that same field. getPayInfo serializes the plan's product id into a JSON body
 * and posts it, keeping that subscription in payDisposable, which cancel does not touch. If either
 * call fails, the server's error message is shown as a toast.
 */
package com.sylevia.common.mine.presenter;

import android.content.Context;
import android.util.Log;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.GetPayInfo;
import cn.wu.net.model.PayInfo;
import cn.wu.net.model.PayVipInfo;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;

import com.google.gson.Gson;
import com.sylevia.common.mine.ui.PayActivity;
import com.sylevia.common.mine.view.PayView;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wu.base.util.AlertUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PayPresenter extends MvpBasePresenter<PayView> {

    /**
     * The plan-list subscription, shared by getVipInfo and cancel.
     */
    Disposable disposable;

    public void getVipInfo(final Context mActivity) {

        // Disposing the previous request first means only the latest plan-list response can reach
        // showVipInfo.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = NetWorkUtil.create()
                .getProductList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<BaseInfo<List<PayVipInfo>>>(mActivity) {

                               @Override
                               protected void onSuccess(BaseInfo<List<PayVipInfo>> info) {
                                   // A null response or null data shows nothing and raises no
                                   // toast.
                                   if (info != null && info.data != null) {
                                       getView().showVipInfo(info.data);
                                   }
                               }
                           }
                        , new ErrConsumer(mActivity) {
                            @Override
                            protected void onFailed(int errCode, String errMsg) {
                                AlertUtil.showDeftToast(mActivity, errMsg);
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {

                                Log.e("", "");

                            }
                        });

    }

    /**
     * Stops only the plan-list request; a pending prepay request in payDisposable keeps running.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The prepay subscription, replaced on each getPayInfo call.
     */
    Disposable payDisposable;

    /**
     * info must be non-null. PayView calls this only after a plan has been selected.
     */
    public void getPayInfo(final PayActivity mActivity, PayVipInfo info) {

        // Only the product id is filled; the other three constructor arguments are empty strings.
        GetPayInfo getPayInfo = new GetPayInfo(info.getProduct_id() ,"","","");

        Gson gson = new Gson();
        String json = gson.toJson(getPayInfo);
        // The JSON is sent as the raw request body with a UTF-8 JSON media type.
        RequestBody body = MultipartBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        payDisposable = NetWorkUtil.create()
                .prePay(body)
                .compose(new ResultObservableTransformer<BaseInfo<PayInfo>>())
                .subscribe(new ResultConsumer<BaseInfo<PayInfo>>(mActivity) {

                               @Override
                               protected void onSuccess(BaseInfo<PayInfo> info) {
                                   if (info != null && info.data != null) {
                                       // processInfo launches the WeChat payment with the returned
                                       // prepay fields.
                                       getView().processInfo(info.data);
                                   }
                               }
                           }
                        , new ErrConsumer(mActivity) {
                            @Override
                            protected void onFailed(int errCode, String errMsg) {
                                AlertUtil.showDeftToast(mActivity, errMsg);
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {

                                Log.e("", "");

                            }
                        });

    }

}
