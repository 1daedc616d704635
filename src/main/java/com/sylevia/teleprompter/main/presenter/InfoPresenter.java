/*
 * Requests the hot prompter list and posts a PushInfo JSON body to the create endpoint, reporting
 * failures to the attached InfoView. Requests pass through ResultObservableTransformer, and each
 * ErrConsumer forwards its message to the view's showMessage. Both methods overwrite the single
 * disposable field, so cancel disposes only the latest subscription.
 */
package com.sylevia.teleprompter.main.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.PrompterBean;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;

import com.google.gson.Gson;
import com.sylevia.teleprompter.main.model.PushInfo;
import com.sylevia.teleprompter.main.view.InfoView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InfoPresenter extends MvpBasePresenter<InfoView> {
    Disposable disposable;

    public void getHomeData(FragmentActivity mActivity) {
        // Despite this method's name, the data comes from getHotList.
        disposable = NetWorkUtil.create().getHotList().compose(new ResultObservableTransformer<>()).subscribe(new ResultConsumer<BaseInfo<List<PrompterBean>>>(mActivity) {
            @Override
            protected void onSuccess(BaseInfo<List<PrompterBean>> data) {
            }
        }, new ErrConsumer<Throwable>(mActivity) {
            @Override
            protected void onFailed(int code, String message) {
                getView().showMessage(message);
            }
        });
    }
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void delete(Context mActivity, String token,String desc,String searchId,PrompterBean model) {
        // Constructor order is searchId, desc, token; Gson then serializes the object to a JSON
        // string.
        PushInfo info = new PushInfo(searchId,desc,token);

        String jsonObject = new Gson().toJson(info);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Builds a non-multipart JSON request body with UTF-8 charset through the inherited
        // RequestBody.create.
        RequestBody requestBody = MultipartBody.create(JSON, jsonObject);

        // Sends the body through NetWorkUtil's create endpoint; errors surface as a message on the
        // view.
        disposable = NetWorkUtil.create().create(requestBody).compose(new ResultObservableTransformer<>()).subscribe(new ResultConsumer<BaseInfo<Boolean>>(mActivity) {
            @Override
            protected void onSuccess(BaseInfo<Boolean> data) {
            }
        }, new ErrConsumer<Throwable>(mActivity) {
            @Override
            protected void onFailed(int code, String message) {
                getView().showMessage(message);
            }
        });
    }

}
