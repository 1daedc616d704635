package com.sylevia.teleprompter;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import cn.wu.net.api.ScanApi;
import cn.wu.net.constant.ScanConstant;
import cn.wu.net.model.UserBean;
import cn.wu.net.retrofit.RetrofitFactory;
import cn.wu.net.utils.UserUtil;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the API stand-in, started on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The settings helpers, FileProvider and the database keep the first Application's store and paths; each test has a new one.
        // AlertUtil's repeat check would drop a toast that an earlier test showed at the same (fake) clock time.
        ReflectionHelpers.setStaticField(com.wu.base.util.AlertUtil.class, "lastMessage", null);
        ReflectionHelpers.setStaticField(com.wu.base.util.SharedPreferencesHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.wkq.base.utils.SharedPreferencesHelper.class, "instance", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
        androidx.room.RoomDatabase db = ReflectionHelpers.getStaticField(com.sylevia.teleprompter.room.RoomUtil.class, "instance");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(com.sylevia.teleprompter.room.RoomUtil.class, "instance", null);
        server = ApiServer.start(0);
        ScanConstant.BASE_URL = server.getBaseUrl();
        ScanConstant.BASE_UPDATE_URL = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs a WeChat user in on the stand-in through the app's client and stores the user as the app does. */
    protected UserBean signIn(String openid) {
        String body = "{\"openid\":\"" + openid + "\",\"nickname\":\"" + openid + "\"}";
        UserBean user = RetrofitFactory.initHttp().create(ScanApi.class)
                .login(RequestBody.create(MediaType.parse("application/json"), body), new HashMap<>())
                .blockingFirst().getData();
        UserUtil.setUserInfo(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The next activity the given one started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
