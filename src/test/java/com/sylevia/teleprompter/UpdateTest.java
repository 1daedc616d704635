/*
 * Checks the app-update flow. When MainActivity starts, it asks the server for the newest version
 * and opens UpdateActivity if that version is newer. The service it starts downloads the APK,
 * records its path and MD5 in SharedPreferencesHelper under keys built from the download URL, and
 * opens the installer. Every MainActivity started is kept in started and destroyed after the test.
 */
package com.sylevia.teleprompter;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylevia.common.update.UpdateActivity;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.wu.base.util.MD5Util;
import com.wu.base.util.SharedPreferencesHelper;
import com.wu.common.update.DownAPKService;
import com.wu.common.update.UpdateStateObservable;
import com.wu.common.update.VersionInfo;
import com.wu.common.utils.ThirdConstant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import cn.wu.net.retrofit.NetWorkUtil;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String url;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void reset() {
        started.forEach(ActivityController::destroy);
    }

    /** Starts MainActivity with storage granted and returns it once the update answer is handled. */
    private MainActivity mainSettled() throws InterruptedException {
        // The URL the server is expected to offer for version 1042. It also keys the stored path
        // and MD5.
        url = server.getBaseUrl() + "app/teleprompter-1042.apk";
        signIn("update-user");
        // Granted before setup, so MainActivity starts with file access already allowed.
        shadowOf(app).grantPermissions(ThirdConstant.permissionsFile);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        MainActivity a = c.get();
        // Services started during setup are cleared, so later getNextStartedService calls see only
        // what the update answer starts.
        shadowOf(app).clearStartedServices();
        // The presenter's disposable is read by reflection. Once it is disposed, the version
        // request has ended and its answer has been handled.
        waitFor("update answer", () -> ((Disposable) ReflectionHelpers.getField(a.getPresenter(), "disposable")).isDisposed());
        return a;
    }

    /** 1042 offered -> UpdateActivity "V 1.0.4.2" -> 确定 -> DownAPKService downloads, records md5/path, starts the installer. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // With the installed version left as Robolectric sets it, 1042 counts as newer, so the
        // first activity started is UpdateActivity.
        Intent offer = nextStarted(mainSettled());
        assertEquals(UpdateActivity.class.getName(), offer.getComponent().getClassName());
        UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, offer).setup().get();
        assertEquals("V 1.0.4.2", u.binding.tvCode.getText().toString());
        u.binding.btOk.performClick();
        assertTrue(u.isFinishing());
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(url, start.getStringExtra("downUrl"));

        // buildService().create() only runs onCreate, so onStartCommand is called by hand with the
        // start Intent.
        Robolectric.buildService(DownAPKService.class, start).create().get().onStartCommand(start, 0, 1);
        // An array slot lets the lambda store the Intent it finds, since it cannot assign a local
        // variable.
        Intent[] install = new Intent[1];
        waitFor("installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed to the installer through the app's FileProvider, so the Uri carries
        // that authority rather than a file path.
        assertEquals("com.sylevia.teleprompter.fileProvider", install[0].getData().getAuthority());
        String path = SharedPreferencesHelper.getInstance(app).getValue("download_file_path_" + url);
        assertTrue(path.endsWith("teleprompter-1042.apk"));
        // The stored MD5 must match both the hash the server reports and the hash of the file on
        // disk.
        String md5 = NetWorkUtil.createUpdate().sm_update_api().blockingFirst().getData().getApkMd5();
        assertEquals(md5, SharedPreferencesHelper.getInstance(app).getValue("download_file_md5_" + url));
        assertEquals(md5, MD5Util.getMD5(path));
    }

    /** Rules (on Wi-Fi): an equal version does nothing; a downloaded APK opens UpdateActivity without downloading; UpdateActivity without a URL shows "数据异常", publishes 2 and closes. */
    @Test
    public void updateRules() throws Exception {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // With 1042 installed, the offer is not newer, so no activity and no service start.
        installed.versionCode = 1042;
        MainActivity a = mainSettled();
        assertNull(nextStarted(a));
        assertNull(shadowOf(app).getNextStartedService());

        // With 1041 installed and a kept file whose stored MD5 matches, the update screen opens,
        // but no download service is started.
        installed.versionCode = 1041;
        File apk = new File(app.getFilesDir(), "kept.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(app);
        prefs.setValue("download_file_path_" + url, apk.getPath());
        prefs.setValue("download_file_md5_" + url, MD5Util.getMD5(apk.getPath()));
        a = mainSettled();
        assertEquals(UpdateActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // A VersionInfo with a name but no download URL.
        VersionInfo v = new VersionInfo();
        v.setVersionName("1.0.4.2");
        UpdateActivity u = Robolectric.buildActivity(UpdateActivity.class, new Intent().putExtra("version", v)).setup().get();
        Object[] state = new Object[1];
        Observer o = (ob, s) -> state[0] = s;
        // The observer is attached only around the click, so the shared UpdateStateObservable
        // keeps no leftover observer. The array captures the state it receives.
        UpdateStateObservable.getInstance().addObserver(o);
        u.binding.btOk.performClick();
        UpdateStateObservable.getInstance().deleteObserver(o);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        // The state published when no URL is present is 2.
        assertEquals(2, state[0]);
        assertTrue(u.isFinishing());
    }
}
