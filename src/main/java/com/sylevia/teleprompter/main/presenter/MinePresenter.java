/*
 * Loads the current user's profile from the network, saves it through UserUtil and shows it in the
 * attached MineView; errors appear as a toast. One disposable field tracks the request, and both
 * getUSerInfo and cancel dispose it only while it is still live.
 */
package com.sylevia.teleprompter.main.presenter;

import android.content.Context;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.UserInfo;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;
import cn.wu.net.utils.UserUtil;

import com.sylevia.teleprompter.main.view.MineView;
import com.wkq.base.frame.mosby.MvpBasePresenter;
import com.wu.base.util.AlertUtil;

import io.reactivex.disposables.Disposable;

public class MinePresenter extends MvpBasePresenter<MineView> {
    Disposable disposable;

    public void getUSerInfo(Context mActivity) {
        // Disposes an unfinished earlier fetch so only the newest one reports back.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = NetWorkUtil.create().getInfo().compose(new ResultObservableTransformer<>()).
                subscribe(new ResultConsumer<BaseInfo<UserInfo>>(mActivity) {
                    @Override
                    protected void onSuccess(BaseInfo<UserInfo> data) {
                        if(null != data && null != data.data){
                            // Saved before the view is updated, and only when both the wrapper and
                            // its data are non-null.
                            UserUtil.setNetUserInfo(mActivity, data.data);

                            getView().showLoadUserInfo(data.data);
                        }
                    }
                }, new ErrConsumer(mActivity) {
                    @Override
                    protected void onFailed(int code, String message) {
                        AlertUtil.showDeftToast(mActivity,message);
                    }
                });
    }

    public void cancel() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
