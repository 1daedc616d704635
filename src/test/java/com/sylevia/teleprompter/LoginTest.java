/*
 * Tests LoginActivity's WeChat sign-in: the agreement box gates it, WechatLoginObservable delivers
 * the profile that WeChat's callback would, and the app posts it to the login API, stores the user
 * and opens the main screen. Other tests cover the policy links, the failure message, the request
 * body and how WXEntryActivity handles a cancelled answer. Observers are cleared after each test
 * so a login screen left by an earlier test does not react to a later update.
 */
package com.sylevia.teleprompter;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.wxapi.WXEntryActivity;
import com.sylevia.teleprompter.wxapi.WeChatInfo;
import com.sylevia.teleprompter.wxapi.WechatLoginObservable;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wu.common.ui.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.wu.net.constant.ScanConstant;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.UserInfo;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.utils.UserUtil;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @After
    public void dropObservers() {
        WechatLoginObservable.getInstance().deleteObservers();
    }

    /**
     * Builds a fixed WeChat profile whose city 深圳 is checked in the request body; an empty openid
     * makes the API refuse the sign-in.
     */
    private static WeChatInfo weChatUser(String openid) {
        WeChatInfo info = new Gson().fromJson("{\"openid\":\"" + openid + "\",\"nickname\":\"微信用户\",\"sex\":1,"
                + "\"language\":\"zh_CN\",\"city\":\"深圳\",\"province\":\"广东\",\"country\":\"中国\","
                + "\"headimgurl\":\"\",\"privilege\":[],\"unionid\":\"u-" + openid + "\"}", WeChatInfo.class);
        info.setAccessToken("wx-access");
        return info;
    }

    /**
     * Checks that the Intent opens WebActivity with the given title and a url made of the API base
     * URL plus the page path.
     */
    private void assertWeb(Intent web, String title, String page) {
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(server.getBaseUrl() + page, web.getStringExtra("url"));
    }

    /** With the box checked, WeChat's profile signs in on the API, stores the user and opens the main screen. */
    @Test
    public void weChatAnswerSignsInAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.binding.cbLogin.performClick();
        WechatLoginObservable.getInstance().update(weChatUser("wx-open-1"));
        // peekNextStartedActivity leaves the Intent in the queue, so the next line can still take
        // it with nextStarted.
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The loading dialog must be closed once the sign-in finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Reads the profile back from the API with the session the app just stored, proving the
        // sign-in reached the server.
        BaseInfo<UserInfo> me = NetWorkUtil.create().getInfo().blockingFirst();
        assertEquals(200, me.resultCode);
        assertEquals("微信用户", me.data.getNickname());
    }

    /** The login request carries the profile's own city. */
    @Test
    public void loginRequestCarriesTheCity() throws Exception {
        // MockWebServer answers with resultCode 500; only the request the app sends matters here.
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setBody("{\"resultCode\":500,\"message\":\"x\"}"));
        // Points the app's client at MockWebServer for this test instead of ApiServer.
        ScanConstant.BASE_URL = web.url("/").toString();
        Robolectric.setupActivity(LoginActivity.class);
        WechatLoginObservable.getInstance().update(weChatUser("wx-open-2"));
        // takeRequest blocks until the app's login request arrives, so no looper polling is
        // needed.
        assertTrue(web.takeRequest().getBody().readUtf8().contains("\"city\":\"深圳\""));
        web.shutdown();
    }

    /** Rules: unchecked box only hints; no WeChat installed; the links open WebActivity; a failed login shows its message. */
    @Test
    public void loginScreenRules() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With the box unchecked, the WeChat button only shows one hint toast and starts nothing.
        login.binding.rlWechat.performClick();
        assertEquals("请阅读《隐私政策》与《用户协议》内容，并勾选同意协议。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted(login));

        login.binding.cbLogin.performClick();
        login.binding.rlWechat.performClick();
        // Robolectric has no WeChat app installed, so the checked box now leads to the install
        // hint.
        assertEquals("请先安装微信!!!", ShadowToast.getTextOfLatestToast());

        login.binding.agreementdes2.performClick();
        assertWeb(nextStarted(login), "隐私政策", "page/privacy.html");
        login.binding.agreementdes4.performClick();
        assertWeb(nextStarted(login), "用户协议", "page/agreement.html");

        // An empty openid makes the API answer with an error whose message the app shows as a
        // toast, with no stored user and no next screen.
        WechatLoginObservable.getInstance().update(weChatUser(""));
        waitFor("login failure", () -> "缺少 openid".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(UserUtil.getUserInfo(login));
        assertNull(nextStarted(login));
    }

    /** A cancelled SendAuth answer sent through WeChat's SDK channel closes WXEntryActivity. */
    @Test
    public void weChatEntryClosesOnCancelledAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds a cancelled SendAuth answer and sends it through the SDK's message channel, which
        // starts an activity in this package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + com.sylevia.share.ThirdUtil.wechat_key;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // Adds the wx_token_key extra to the started Intent before WXEntryActivity is built from
        // it.
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
    }
}
