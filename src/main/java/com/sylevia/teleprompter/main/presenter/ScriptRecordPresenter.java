/*
 * Loads the list of saved scripts and deletes single scripts, passing the results back to the
 * record view. Each operation keeps its own subscription, so a list reload and a delete that run
 * at the same time do not replace each other's handle. A failure in either call only shows the
 * error message. The view must be attached while callbacks arrive, because both success paths call
 * `getView()` directly.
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
import com.sylevia.teleprompter.main.view.ScriptRecordView;
import com.wkq.base.frame.mosby.MvpBasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ScriptRecordPresenter extends MvpBasePresenter<ScriptRecordView> {
    /**
     * Subscription of the most recent list load; a new `getHomeData` call overwrites it.
     */
    Disposable disposable;
    /**
     * Subscription of the most recent delete, kept apart from the list load so that `cancel` can
     * stop both.
     */
    Disposable deleteDisposable;

    /**
     * Fetches all scripts and hands the whole `BaseInfo` wrapper to `processData`. No loading
     * state is shown for this call.
     */
    public void getHomeData(FragmentActivity context) {
        disposable = NetWorkUtil.create()
                .getHomeList()
                .compose(new ResultObservableTransformer<>())
                .subscribe(new ResultConsumer<BaseInfo<List<PrompterBean>>>(context) {
                    @Override
                    protected void onSuccess(BaseInfo<List<PrompterBean>> info) {
                        getView().processData(info);

                    }
                }, new ErrConsumer<Throwable>(context) {
                    @Override
                    protected void onFailed(int code, String msg) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Disposes the last list load and the last delete.
     */
    public void cancel() {
        if (disposable != null) disposable.dispose();
        if (deleteDisposable != null) deleteDisposable.dispose();
    }

    /**
     * `name`, `body` and `id` are serialized the same way as for publishing, so the server
     * receives a full `PushInfo`. `program` is not sent; it is only passed back to
     * `processDeleteFinish`, so the view knows which list entry to remove once the server
     * confirms.
     */
    public void delete(Context context, String name, String body, String id, PrompterBean program) {
        PushInfo info = new PushInfo(id, name, body);
        String s = new Gson().toJson(info);
        RequestBody requestBody = MultipartBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        deleteDisposable = NetWorkUtil.create()
                .delete(requestBody)
                .compose(new ResultObservableTransformer<>())
                .subscribe(new ResultConsumer<BaseInfo<Boolean>>(context) {
                    @Override
                    protected void onSuccess(BaseInfo<Boolean> info) {
                        // Only the confirmed item is reported back. The list is not reloaded here.
                        getView().processDeleteFinish(program);

                    }
                }, new ErrConsumer<Throwable>(context) {
                    @Override
                    protected void onFailed(int code, String msg) {
                        getView().showMessage(msg);
                    }
                });
    }
}
