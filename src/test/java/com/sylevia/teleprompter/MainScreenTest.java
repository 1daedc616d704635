/*
 * Drives MainActivity under Robolectric along three paths: a copied link parsed against a local
 * HTML page and opened in ParseVideoActivity, the answers to the service permission request, and
 * the tab bar with the double-back exit. The main helper seeds the system clipboard before
 * building the activity, so the activity can read the link during startup and focus. Every
 * controller it builds goes into started, and the @After method destroys them all and stops the
 * page server when one was created. The tests rely on the inherited helpers signIn, waitFor and
 * nextStarted.
 */
package com.sylevia.teleprompter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoActivity;
import com.sylevia.teleprompter.main.ui.flow.FloatWindowService;
import com.sylevia.teleprompter.util.ClipboardObservable;
import com.sylevia.teleprompter.util.ClipboardUtil;
import com.sylevia.teleprompter.util.WatermarkDialog;
import com.sylevia.common.update.UpdateActivity;
import com.wkq.base.utils.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import cn.wu.net.model.VideoParseInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Local HTTP server created only by the first test; it stays null in the others, hence the
     * null check in reset.
     */
    private HttpServer page;
    /**
     * Controllers from every main call, destroyed after each test so no activity outlives it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void reset() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        if (page != null) page.stop(0);
        started.forEach(ActivityController::destroy);
    }

    /**
     * The clip is set before the activity is built, so it is already present when the activity
     * starts and gains window focus. An empty string still sets a clip, which gives the activity
     * known content that is not a link.
     */
    private ActivityController<MainActivity> main(String clip) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", clip));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        started.add(c);
        return c;
    }

    /** A clipboard link on focus -> WatermarkDialog -> 下一步 -> parse on the API -> ParseVideoActivity. */
    @Test
    public void clipboardLinkOpensParsedVideo() throws Exception {
        byte[] html = ("<html><head><meta property=\"og:title\" content=\"海边日落\"><meta property=\"og:image\" content=\"/c.jpg\">"
                + "<meta property=\"og:video\" content=\"/v.mp4\"></head></html>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 uses the system
        // default.
        page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same page with a fixed Content-Length, so the link path s/1 does not
        // have to exist.
        page.createContext("/", ex -> {
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        String host = "http://127.0.0.1:" + page.getAddress().getPort() + "/";
        signIn("main-user");
        // With NEVERASK already stored, startup skips the permission request (the second test
        // checks this), so the latest dialog is the one under test.
        SharedPreferencesHelper.getInstance(app).setValue("NEVERASK", true);
        // The one-element array lets the lambda keep the value the observable hands on. The
        // observer is removed right after startup so no later test sees it.
        Object[] seen = new Object[1];
        Observer o = (ob, v) -> seen[0] = v;
        ClipboardObservable.getInstance().addObserver(o);
        ActivityController<MainActivity> c = main(host + "s/1");
        ClipboardObservable.getInstance().deleteObserver(o);
        assertEquals(host + "s/1", seen[0]);

        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof WatermarkDialog);
        assertEquals(host + "s/1", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        // Clicking tv_next starts the parse. MainActivity opens its next screen only after the
        // request returns, so the intent is polled for instead of read at once.
        d.findViewById(R.id.tv_next).performClick();
        Intent[] next = new Intent[1];
        waitFor("parse result", () -> (next[0] = nextStarted(c.get())) != null);
        assertEquals(ParseVideoActivity.class.getName(), next[0].getComponent().getClassName());
        // The parse result travels as a Serializable extra under the key info.
        VideoParseInfo info = (VideoParseInfo) next[0].getSerializableExtra("info");
        assertEquals("海边日落", info.getTitle());
        assertEquals(host + "v.mp4", info.getVideo_url());
        // The clipboard is left empty once the link has been handled.
        assertNull(ClipboardUtil.getText(app));
    }

    /** Service permission answers: denied for good -> NEVERASK and dialog; granted -> update check; NEVERASK stored -> next start neither asks nor checks. */
    @Test
    public void permissionAnswers() throws Exception {
        signIn("perm-user");
        MainActivity a = main("").get();
        // With NEVERASK unset, startup asks for permissions, and the request shows up as the next
        // started intent with ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(a).getAction());
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertEquals(113, shadowOf(a).getLastRequestedPermission().requestCode);
        // Both requested permissions are answered DENIED. The test then expects NEVERASK to be
        // stored and an AlertDialog with the dialog_permission_service message.
        a.onRequestPermissionsResult(113, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(SharedPreferencesHelper.getInstance(app).getBoolean("NEVERASK", false));
        assertEquals(a.getString(R.string.dialog_permission_service), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());

        // This second activity starts after NEVERASK was stored. It must make no permission
        // request and leave the presenter's disposable field null, which is read by reflection.
        ActivityController<MainActivity> c2 = main("");
        assertNull(shadowOf(c2.get()).getLastRequestedPermission());
        assertNull(ReflectionHelpers.getField(c2.get().getPresenter(), "disposable"));

        // The permissions are granted in the shadow application before the GRANTED result is
        // delivered, so the later checks pass. The first activity, still alive until reset, then
        // goes on to the update check, which is seen as UpdateActivity being started.
        shadowOf(app).grantPermissions(perms);
        a.onRequestPermissionsResult(113, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent[] next = new Intent[1];
        waitFor("update offer", () -> (next[0] = nextStarted(a)) != null);
        assertEquals(UpdateActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** No link in the clipboard -> no dialog; FloatWindowService started; tabs switch pages; double back exits. */
    @Test
    public void tabsServiceAndBack() {
        signIn("tab-user");
        // The clip contains no URL, so no dialog may appear.
        MainActivity a = main("no link here").get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Each tab index selects the ViewPager page with the same index.
        a.binding.tabs.getTabAt(2).select();
        assertEquals(2, a.binding.vpContent.getCurrentItem());
        a.binding.tabs.getTabAt(1).select();
        assertEquals(1, a.binding.vpContent.getCurrentItem());
        // The first back press only shows the toast and keeps the activity. The second press
        // finishes it.
        a.onBackPressed();
        assertEquals("再次点击 退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
