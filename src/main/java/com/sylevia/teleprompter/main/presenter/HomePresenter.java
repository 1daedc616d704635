/*
 * Loads the home prompter list and deletes entries over the network, reporting to the attached
 * HomeView. Each request goes through ResultObservableTransformer, then a ResultConsumer for
 * success and an ErrConsumer whose message the view shows. Both calls store their subscription in
 * the one disposable field, so cancel stops only the most recent request.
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
import com.sylevia.teleprompter.main.view.HomeView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HomePresenter extends MvpBasePresenter<HomeView> {
    /**
     * Overwritten by each request without disposing the previous one.
     */
    Disposable disposable;

    public void getHomeData(FragmentActivity mActivity) {
        disposable = NetWorkUtil.create().getHomeList().compose(new ResultObservableTransformer<>()).subscribe(new ResultConsumer<BaseInfo<List<PrompterBean>>>(mActivity) {
            @Override
            protected void onSuccess(BaseInfo<List<PrompterBean>> data) {
                getView().processData(data);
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

    /**
     * PushInfo takes searchId, desc, token in that order, unlike this method's parameters; the
     * result is sent as a JSON body.
     */
    public void delete(Context mActivity, String token,String desc,String searchId,PrompterBean model) {
        PushInfo info = new PushInfo(searchId,desc,token);

        String jsonObject = new Gson().toJson(info);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // OkHttp's inherited RequestBody.create builds a plain UTF-8 JSON body here, not a
        // multipart form.
        RequestBody requestBody = MultipartBody.create(JSON, jsonObject);

        disposable = NetWorkUtil.create().delete(requestBody).compose(new ResultObservableTransformer<>()).subscribe(new ResultConsumer<BaseInfo<Boolean>>(mActivity) {
            @Override
            protected void onSuccess(BaseInfo<Boolean> data) {
                // Hands back the same model that was passed in, so the view knows which item was
                // deleted.
                getView().processDeleteFinish(model);
            }
        }, new ErrConsumer<Throwable>(mActivity) {
            @Override
            protected void onFailed(int code, String message) {
                getView().showMessage(message);
            }
        });
    }

}
