/*
 * Exercises the second tab of MainActivity, which turns a shared video link into its title, cover
 * and video. Each test signs in, opens the tab and clicks its controls, reading the Intents
 * MainActivity starts and the dialogs and toasts it shows. A local HttpServer serves the share
 * page the parse reads. The static ApiServer.FREE_PARSES is set to 0 to make the server refuse a
 * parse, and it is restored to 3 after every test.
 */
package com.sylevia.teleprompter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.sylevia.common.mine.ui.PayActivity;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoListActivity;
import com.sylevia.teleprompter.main.ui.fragment.InfoFragment;
import com.sylevia.teleprompter.util.ClipboardObservable;
import com.wu.common.ui.WebActivity;
import com.wu.common.utils.ThirdConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import cn.wu.net.model.VideoParseInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class WatermarkTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab;
    private EditText field;

    /** Serves a share page at /v/abc (og title, cover /c.jpg, video /v.mp4); any other path answers its own path. */
    static HttpServer pages() throws IOException {
        // Port 0 on the loopback address lets the system choose a free port, which is read back
        // from getAddress().
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", x -> {
            String p = x.getRequestURI().getPath();
            // Only /v/abc gets the meta tags. Any other path gets its own path as the body.
            byte[] b = (p.equals("/v/abc") ? "<meta property=\"og:title\" content=\"猫\"><meta property=\"og:image\" content=\"/c.jpg\">"
                    + "<meta property=\"og:video\" content=\"/v.mp4\">" : p).getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, which differs from its character
            // count because 猫 takes 3 bytes.
            x.sendResponseHeaders(200, b.length);
            try (OutputStream o = x.getResponseBody()) {
                o.write(b);
            }
        });
        s.start();
        return s;
    }

    @Before
    public void openTab() {
        signIn("wm");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Discards any Intent MainActivity started at launch, so click() later returns only what
        // the click itself started.
        nextStarted(main);
        main.binding.tabs.getTabAt(1).select();
        // Idling lets the tab switch finish, so fragment 1 and its views exist before they are
        // looked up.
        ShadowLooper.idleMainLooper();
        tab = ((InfoFragment) main.getMvpView().getCurrentFragment(1)).binding.getRoot();
        field = tab.findViewById(R.id.et_content);
    }

    @After
    public void close() {
        controller.destroy();
        // FREE_PARSES is static and outlives the test, and tabControlsAndRefusedParse sets it to
        // 0.
        ApiServer.FREE_PARSES = 3;
    }

    private Intent click(int id) {
        tab.findViewById(id).performClick();
        // Null when the click started no activity.
        return nextStarted(main);
    }

    /** A share text with a link, from the clipboard, fills the field; 开始 parses it on the stand-in, opens the result, clears the clipboard. */
    @Test
    public void clipboardLinkIsParsedAndOpened() throws Exception {
        HttpServer pages = pages();
        String base = "http://127.0.0.1:" + pages.getAddress().getPort();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        String share = "【猫】复制此链接打开看看 " + base + "/v/abc 快来围观";
        clipboard.setPrimaryClip(ClipData.newPlainText(null, share));
        // The field fills from ClipboardObservable, so the share text is published there directly.
        ClipboardObservable.getInstance().update(share);
        assertEquals(share, field.getText().toString());

        click(R.id.bt_start);
        // The clip is cleared at once on the click, before the parse answer comes back.
        assertFalse(clipboard.hasPrimaryClip());
        Intent[] started = new Intent[1];
        waitFor("the result screen", () -> (started[0] = nextStarted(main)) != null);
        // The page server is needed only until the parse has read the page.
        pages.stop(0);
        assertEquals(ParseVideoActivity.class.getName(), started[0].getComponent().getClassName());
        VideoParseInfo info = (VideoParseInfo) started[0].getSerializableExtra("info");
        assertEquals("猫", info.getTitle());
        // The relative og:image and og:video paths come back resolved against the page's origin.
        assertEquals(base + "/c.jpg", info.getCover_url());
        assertEquals(base + "/v.mp4", info.getVideo_url());
    }

    /** Rules: empty field hint, 清空, help page, history, supported sites; a parse refused with 605 offers 开通会员 -> pay. */
    @Test
    public void tabControlsAndRefusedParse() throws Exception {
        // With an empty field nothing is started, and a hint toast is shown instead.
        assertEquals(null, click(R.id.bt_start));
        assertEquals("请复制需要去水印的地址", ShadowToast.getTextOfLatestToast());
        field.setText("x");
        click(R.id.tv_clear);
        assertEquals("", field.getText().toString());
        Intent web = click(R.id.rl_help);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ThirdConstant.APP_HELP, web.getStringExtra("url"));
        assertEquals(ParseVideoListActivity.class.getName(), click(R.id.tv_result).getComponent().getClassName());

        click(R.id.iv_more);
        Dialog sites = ShadowDialog.getLatestDialog();
        RecyclerView icons = sites.findViewById(R.id.rv_content);
        assertEquals(35, icons.getAdapter().getItemCount());
        // 35 supported sites, laid out 4 per row.
        assertEquals(4, ((GridLayoutManager) icons.getLayoutManager()).getSpanCount());
        sites.findViewById(R.id.iv_close).performClick();
        assertFalse(sites.isShowing());

        // With no free parses left, the server refuses this parse with 605.
        ApiServer.FREE_PARSES = 0;
        field.setText("http://127.0.0.1/v/abc");
        click(R.id.bt_start);
        // Waits for a dialog that is not the sites dialog and that carries wu_dialog_button, which
        // the refusal dialog shows.
        waitFor("the 605 dialog", () -> ShadowDialog.getLatestDialog() != sites
                && ShadowDialog.getLatestDialog().findViewById(com.wu.common.R.id.wu_dialog_button) != null);
        TextView pay = ShadowDialog.getLatestDialog().findViewById(com.wu.common.R.id.wu_dialog_button);
        assertEquals("开通会员", pay.getText().toString());
        pay.performClick();
        assertEquals(PayActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
