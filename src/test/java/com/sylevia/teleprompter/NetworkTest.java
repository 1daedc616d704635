/*
 * Tests the network layer end to end. This covers the OkHttp client from RetrofitFactory, which
 * adds signed headers and signing parameters, and ResultObservableTransformer, which turns non-200
 * resultCodes into errors. It also covers ErrConsumer's mapping of failures to codes and messages,
 * the URL-decoding GsonConverterFactory, and VipUtil.isCanScan. serve queues one reply on the
 * MockWebServer rule and points ScanConstant.BASE_URL at it; calls made before that go to
 * ApiServer, whose static FREE_PARSES is lowered by some tests and put back to 3 afterwards. fail
 * records each failure in failures as "code message", adding " (user kept)" while a user is still
 * stored.
 */
package com.sylevia.teleprompter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.mine.ui.PayActivity;
import com.sylevia.teleprompter.util.VipUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;
import cn.wu.net.api.ScanApi;
import cn.wu.net.constant.ScanConstant;
import cn.wu.net.listener.DataConsumerCallBack;
import cn.wu.net.listener.ErrConsumer;
import cn.wu.net.model.BaseInfo;
import cn.wu.net.model.PrompterBean;
import cn.wu.net.model.UserBean;
import cn.wu.net.model.UserInfo;
import cn.wu.net.retrofit.GsonConverterFactory;
import cn.wu.net.retrofit.NetWorkUtil;
import cn.wu.net.retrofit.ResultObservableTransformer;
import cn.wu.net.retrofit.RetrofitFactory;
import cn.wu.net.utils.UserUtil;
import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends AppTest {
    @Rule
    public MockWebServer web = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Results in arrival order. fail reads only the entry added after the size it saw at its
     * start.
     */
    private final List<String> failures = new ArrayList<>();

    @After
    public void restoreFreeParses() {
        ApiServer.FREE_PARSES = 3;
    }

    private static String md5(String s) throws Exception {
        // Produces the upper-case hex MD5 of the UTF-8 bytes. Signum 1 keeps BigInteger positive
        // even when the top bit is set, and %032X puts back leading zeros, so a digest starting
        // with byte 0x0A prints as "0A…" rather than "A…".
        return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json"), body);
    }

    /**
     * Queues one reply and points BASE_URL at the mock server, so calls made afterwards go to it.
     */
    private void serve(String body) {
        web.enqueue(new MockResponse().setBody(body));
        ScanConstant.BASE_URL = web.url("/").toString();
    }

    /** Runs a call as the presenters do (ResultObservableTransformer + ErrConsumer) and returns "code message" of its failure. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private String fail(Context context, Observable call) throws InterruptedException {
        int before = failures.size();
        // Success adds "passed", so a call that unexpectedly succeeds fails the assertion with
        // that text instead of leaving the wait to time out.
        call.compose(new ResultObservableTransformer()).subscribe(x -> failures.add("passed"), consumer(context));
        waitFor("failure", () -> failures.size() > before);
        return failures.get(before);
    }

    /**
     * onFailed records the code and message. The " (user kept)" suffix shows whether a user was
     * still stored when onFailed ran.
     */
    private ErrConsumer consumer(Context context) {
        return new ErrConsumer(context) {
            @Override
            protected void onFailed(int err, String model) {
                failures.add(err + " " + model + (UserUtil.getUserInfo(app) != null ? " (user kept)" : ""));
            }
        };
    }

    /** Every request carries the signed headers and ParameterUtil's signing parameters; the answer is handed on unchanged. */
    @Test
    public void headersAndSigningParameters() throws Exception {
        String answer = "{\"resultCode\":200,\"message\":\"列表\",\"data\":[{\"title\":\"t\"}]}";
        serve(answer);
        UserBean user = new UserBean();
        user.setAccess_token("tok-1");
        UserUtil.setUserInfo(app, user);
        // blockingFirst waits for the reply on the calling thread.
        BaseInfo<List<PrompterBean>> list = NetWorkUtil.create().getHomeList().blockingFirst();
        assertEquals("列表", list.message);
        assertEquals("t", list.data.get(0).getTitle());

        RecordedRequest get = web.takeRequest();
        String ts = get.getHeader("timestamp");
        // The timestamp header is in seconds, and must be within 60 s of now.
        assertTrue(Math.abs(Long.parseLong(ts) - System.currentTimeMillis() / 1000) < 60);
        assertEquals("1041", get.getHeader("version"));
        assertEquals("Android", get.getHeader("source"));
        // The sign header is the MD5 of version, source and timestamp, joined by commas in that
        // order.
        assertEquals(md5("version=1041,source=Android,timestamp=" + ts), get.getHeader("sign"));
        assertEquals("tok-1", get.getHeader("token"));
        assertEquals(app.getPackageName(), get.getHeader("pageName"));
        // A GET also carries timestamp and sign as query parameters. With no other parameters, the
        // signed string is just "timestamp=<ts>".
        String qts = get.getRequestUrl().queryParameter("timestamp");
        assertEquals(md5("timestamp=" + qts), get.getRequestUrl().queryParameter("sign"));

        UserUtil.clearUser(app);
        serve("{}");
        HashMap<String, String> query = new HashMap<>();
        query.put("a", "1");
        NetWorkUtil.create().login(json("{\"openid\":\"x\"}"), query).blockingFirst();
        RecordedRequest post = web.takeRequest();
        // With no stored user, the token header is sent as an empty string rather than left out.
        assertEquals("", post.getHeader("token"));
        assertEquals("{\"openid\":\"x\"}", post.getBody().readUtf8());
        qts = post.getRequestUrl().queryParameter("timestamp");
        assertEquals("1", post.getRequestUrl().queryParameter("a"));
        // The query a=1 joins the signed string ahead of the timestamp; with ts 100, the sign is
        // md5("a=1&timestamp=100").
        assertEquals(md5("a=1&timestamp=" + qts), post.getRequestUrl().queryParameter("sign"));

        serve(answer);
        // The raw OkHttp client, used to send form and multipart posts directly.
        OkHttpClient client = (OkHttpClient) RetrofitFactory.initHttp().callFactory();
        Response response = client.newCall(new Request.Builder().url(web.url("/form"))
                .post(new FormBody.Builder().add("b", "2").build()).build()).execute();
        assertEquals(answer, response.body().string());
        RecordedRequest form = web.takeRequest();
        // For a form post, the signing fields go into the body rather than the URL, in the order
        // b, sign, timestamp. sign covers only b and timestamp.
        assertEquals(0, form.getRequestUrl().querySize());
        Matcher fields = Pattern.compile("b=2&sign=(\\w{32})&timestamp=(\\d+)").matcher(form.getBody().readUtf8());
        assertTrue(fields.matches());
        assertEquals(md5("b=2&timestamp=" + fields.group(2)), fields.group(1));

        // A multipart body goes out as it is; an empty reply is handed on, not asked for again.
        web.enqueue(new MockResponse().setBody(answer));
        // Three replies are queued but only two calls are made. Because the empty reply to /empty
        // must come back as it is, "again" is never requested. The count of 5 is GET, login, form,
        // upload and empty.
        web.enqueue(new MockResponse());
        web.enqueue(new MockResponse().setBody("again"));
        Response upload = client.newCall(new Request.Builder().url(web.url("/upload")).post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("f", "v").build()).build()).execute();
        assertEquals(answer, upload.body().string());
        assertEquals("", client.newCall(new Request.Builder().url(web.url("/empty")).build()).execute().body().string());
        assertEquals(5, web.getRequestCount());
    }

    /** resultCode 200 passes; other codes become ResultErrorException; ErrConsumer maps each kind of error once. */
    @Test
    public void resultCodesAndErrorMapping() throws Exception {
        signIn("net-errors");
        String[] ok = {null};
        // DataConsumerCallBack exposes next, err and onComplete consumers, which are passed to
        // subscribe.
        DataConsumerCallBack<BaseInfo<List<PrompterBean>>> callBack = new DataConsumerCallBack<BaseInfo<List<PrompterBean>>>(app) {
            @Override
            protected void onSuccess(BaseInfo<List<PrompterBean>> info) {
                ok[0] = info.resultCode + " " + info.message;
            }

            @Override
            protected void onFailed(int err, String model) {
                ok[0] = "failed " + err;
            }
        };
        // Sent with the signed-in user and expected to answer resultCode 200 with message ok.
        NetWorkUtil.create().getHomeList().compose(new ResultObservableTransformer<>())
                .subscribe(callBack.next, callBack.err, callBack.onComplete);
        waitFor("list", () -> ok[0] != null);
        assertEquals("200 ok", ok[0]);

        ScanApi api = NetWorkUtil.create();
        // Two kinds of 404. For update with an unknown id, the message comes from the reply. For
        // needVip, it is an HTTP 404 status, and the message is Retrofit's "HTTP 404 Not Found".
        assertEquals("404 台词不存在 (user kept)", fail(app, api.update(json("{\"id\":\"999\",\"title\":\"t\",\"content\":\"c\"}"))));
        assertEquals("404 HTTP 404 Not Found (user kept)", fail(app, api.needVip()));
        // A JSON array cannot be parsed into the expected object, which maps to 1003.
        serve("[]");
        assertEquals("1003 " + ScanConstant.ERR_SERVICE_MESSAGE + " (user kept)", fail(app, NetWorkUtil.create().getInfo()));
        // With the server shut down, the connection fails, which maps to 1004.
        web.shutdown();
        assertEquals("1004 " + ScanConstant.ERR_OTHER_MESSAGE + " (user kept)", fail(app, NetWorkUtil.create().getInfo()));
        // These exceptions go straight to ErrConsumer: a timeout maps to ERR_SOCKET and an unknown
        // host to ERR_SERVICE. They become failures 4 and 5, after the four recorded through fail.
        consumer(app).accept(new SocketTimeoutException());
        consumer(app).accept(new UnknownHostException());
        assertEquals(Arrays.asList(ScanConstant.ERR_SOCKET + " " + ScanConstant.ERR_SOCKET_MESSAGE + " (user kept)",
                ScanConstant.ERR_SERVICE + " " + ScanConstant.ERR_SERVICE_MESSAGE + " (user kept)"), failures.subList(4, 6));

        // With no active network, the failure is reported as 1001.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("1001 " + ScanConstant.NETFAILCODE_MESSAGE + " (user kept)", fail(app, api.needVip()));
    }

    /** 601 -> onFailed, then the user is cleared and login opens as a new task; 605 -> onFailed, then the 开通会员 dialog whose button opens pay. */
    @Test
    public void sessionOverAndVipNeeded() throws Exception {
        // A started plain Activity as the context, so the dialog shows on it and its started
        // intents can be read.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signIn("net-vip");
        // No free parses left, so parse answers 605.
        ApiServer.FREE_PARSES = 0;
        assertEquals("605 免费次数已用完，开通会员后可继续使用 (user kept)",
                fail(activity, NetWorkUtil.create().parse(json("{\"video_url\":\"http://127.0.0.1:1/v\"}"))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("免费次数已用完，开通会员后可继续使用", ((TextView) dialog.findViewById(com.wu.common.R.id.wu_dialog_message)).getText().toString());
        TextView button = dialog.findViewById(com.wu.common.R.id.wu_dialog_button);
        assertEquals("开通会员", button.getText().toString());
        // No screen opens until the dialog button is pressed.
        assertNull(nextStarted(activity));
        button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(PayActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        UserBean stale = new UserBean();
        stale.setAccess_token("stale");
        UserUtil.setUserInfo(app, stale);
        // onFailed runs while the stale user is still stored, hence "(user kept)". Only afterwards
        // is the user cleared and LoginActivity started with NEW_TASK and CLEAR_TASK.
        assertEquals("601 登录已失效，请重新登录 (user kept)", fail(activity, NetWorkUtil.create().getInfo()));
        assertNull(UserUtil.getUserInfo(app));
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    /** With decode, GsonConverterFactory URL-decodes the body before parsing it. */
    @Test
    public void decodingConverterUrlDecodesTheBody() throws Exception {
        // URLEncoder writes a space as + and a + as %2B, so "a b+c" goes out as "a+b%2Bc" and
        // decoding must restore both. The Chinese nickname is sent as percent-encoded UTF-8.
        serve(URLEncoder.encode("{\"resultCode\":200,\"message\":\"a b+c\",\"data\":{\"nickname\":\"名字\"}}", "UTF-8"));
        // Built by hand around GsonConverterFactory.create(true), on the same client, so the
        // decode flag is what gets exercised.
        BaseInfo<UserInfo> info = new Retrofit.Builder().baseUrl(ScanConstant.BASE_URL)
                .client((OkHttpClient) RetrofitFactory.initHttp().callFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(true))
                .build().create(ScanApi.class).getInfo().blockingFirst();
        assertEquals("a b+c", info.message);
        assertEquals("名字", info.data.getNickname());
    }

    /** VipUtil.isCanScan answers true for free use or VIP, false otherwise; a failed call only shows its message. */
    @Test
    public void isCanScanBothWays() throws Exception {
        signIn("net-scan");
        List<Boolean> answers = new ArrayList<>();
        // Free parses remain, so the answer is true.
        VipUtil.isCanScan(app, answers::add);
        waitFor("free use", () -> answers.size() == 1);
        ApiServer.FREE_PARSES = 0;
        // FREE_PARSES 0 with a non-VIP user gives false.
        VipUtil.isCanScan(app, answers::add);
        waitFor("no free use", () -> answers.size() == 2);

        // The mock reply has is_vip 1 and freeUse false, and the answer is true.
        serve("{\"resultCode\":200,\"data\":{\"is_vip\":1,\"freeUse\":false}}");
        VipUtil.isCanScan(app, answers::add);
        waitFor("vip", () -> answers.size() == 3);
        // A resultCode of 500 adds no answer and only shows the message as a toast, so the list
        // ends with three entries.
        serve("{\"resultCode\":500,\"message\":\"服务繁忙\"}");
        VipUtil.isCanScan(app, answers::add);
        waitFor("toast", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(true, false, true), answers);
    }
}
