/*
 * Asks the server, through the checkFreeUse request, whether the user may scan, and reports the
 * answer to a CanScanListener. The response passes through ResultObservableTransformer before the
 * success consumer inspects it. On failure, the error message is shown as a toast and the listener
 * is not called.
 */
package com.sylevia.teleprompter.util;

import android.content.Context;

import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.listener.ResultConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.UserInfo;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;

import com.wu.base.util.AlertUtil;

public class VipUtil {

    public static void isCanScan(Context context, CanScanListener listener) {
        NetWorkUtil.create()
                .checkFreeUse()
                .compose(new ResultObservableTransformer<BaseInfo<UserInfo>>())
                .subscribe(new ResultConsumer<BaseInfo<UserInfo>>(context) {
                    @Override
                    protected void onSuccess(BaseInfo<UserInfo> userInfoBaseInfo) {
                        // A null response, null data or null listener ends the check without any
                        // callback.
                        if (userInfoBaseInfo != null
                                &&userInfoBaseInfo.data!=null
                                &&listener!=null) {
                            // Either flag grants access. For example, is_vip 1 gives true, is_vip
                            // 0 with free use gives true, and is_vip 0 without free use gives
                            // false.
                            if (userInfoBaseInfo.data.getIs_vip()==1 ||  userInfoBaseInfo.data.isFreeUse()) {
                                listener.isCheckVip(true);
                            } else {
                                listener.isCheckVip(false);
                            }
                        }
                    }
                }, new ErrConsumer(context) {
                    @Override
                    protected void onFailed(int errCode, String errMessage) {
                        AlertUtil.showDeftToast(context, errMessage);
                    }
                });

    }
}
