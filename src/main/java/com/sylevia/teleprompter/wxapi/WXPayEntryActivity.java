/*
 * The WeChat SDK targets this screen: onCreate hands the launching intent to the SDK, which
 * dispatches it to onReq or onResp. Only pay answers are published before the screen closes.
 */
package com.sylevia.teleprompter.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sylevia.share.ThirdUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay opens this screen with the payment's outcome; the errCode (0 paid, -1 failed,
 * -2 cancelled) goes to WechatPayObservable and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, ThirdUtil.wechat_key);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types that reach this screen are ignored, but they still close it.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPayObservable.getInstance().update(resp.errCode);
        }
        finish();
    }
}
