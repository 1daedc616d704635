/*
 * Reads every saved ParseVideoInfo row from the Room database and passes the list to the attached
 * ParseVideoListView.
 */
package com.sylevia.teleprompter.main.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.wu.net.model.PrompterBean;

import com.sylevia.teleprompter.main.view.ParseVideoListView;
import com.sylevia.teleprompter.room.RoomUtil;
import com.sylevia.teleprompter.room.info.ParseVideoInfo;
import com.wkq.base.frame.mosby.MvpBasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ParseVideoListPresenter extends MvpBasePresenter<ParseVideoListView> {
    Disposable disposable;

    public void getHomeData(FragmentActivity mActivity) {
        // The DAO query runs synchronously inside this call, on whatever thread invoked it, before
        // the view receives the list.
        List<ParseVideoInfo> list = RoomUtil.getInstance(mActivity).videoInfoDao().queryAll();
        getView().processData(list);
    }
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void delete(Context mActivity, String token,String desc,String searchId,PrompterBean model) {

    }

}
