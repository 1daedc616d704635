/*
 * Tests the scrolling prompter both as BoardActivity in scroll mode and as the floating BoardPanel
 * that FloatWindowService adds to the window manager from a home row. Each test signs in, creates
 * scripts on ApiServer through the app's Retrofit client, then drives the views with clicks and
 * advances the paused main looper's clock with idle, so the countdown and the 100 ms scroll ticks
 * happen at exact times. cleanUp drops FloatObservable observers and destroys the home activity so
 * that a later test does not see this one's listeners.
 */
package com.sylevia.teleprompter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.teleprompter.main.ui.BoardActivity;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.flow.FloatObservable;
import com.sylevia.teleprompter.main.ui.flow.FloatWindowService;
import com.sylevia.teleprompter.main.ui.widget.BoardPanel;
import com.sylevia.teleprompter.util.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.TimeUnit;

import cn.wu.net.api.ScanApi;
import cn.wu.net.model.PrompterBean;
import cn.wu.net.retrofit.RetrofitFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BoardTest extends AppTest {
    /**
     * 300 repeats of a 9-character line, 2700 characters, make the text far taller than the scroll
     * view so it can really scroll.
     */
    private static final String TEXT = "台词慢慢向上滚动。".repeat(300);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only floatFromHomeRow sets this; it is a field so cleanUp can destroy the activity even
     * after a failed assertion.
     */
    private ActivityController<MainActivity> home;

    @After
    public void cleanUp() {
        FloatObservable.getInstance().deleteObservers();
        if (home != null) home.destroy();
    }

    /**
     * Returns row 0 of the home list right after creating one script; floatFromHomeRow shows the
     * newest script at row 0, so this is the one just created.
     */
    private PrompterBean script() {
        signIn("board-user");
        ScanApi api = RetrofitFactory.initHttp().create(ScanApi.class);
        api.create(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\":\"板\",\"content\":\"" + TEXT + "\"}")).blockingFirst();
        return api.getHomeList().blockingFirst().getData().get(0);
    }

    /**
     * Lets the app's own BoardActivity.startActivity build the Intent from a plain host activity,
     * so the test exercises the real extras and mode.
     */
    private BoardActivity board() {
        Activity host = Robolectric.setupActivity(Activity.class);
        BoardActivity.startActivity(host, BoardPanel.MODE_SCROLL, script());
        return Robolectric.buildActivity(BoardActivity.class, nextStarted(host)).setup().get();
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Draws the view onto a 1x1 bitmap through a Canvas that multiplies every horizontal scale
     * factor it is given: an unscaled draw gives 1 and a horizontal mirror gives -1.
     */
    private static float drawnScaleX(View v) {
        float[] sx = {1};
        v.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void scale(float x, float y) {
                sx[0] *= x;
                super.scale(x, y);
            }
        });
        return sx[0];
    }

    /** Board: 3-2-1 countdown, then scrolls on every 100 ms tick; text size, colour and height from the settings panel apply at once and are stored. */
    @Test
    public void boardCountsDownScrollsAndAppliesSettings() {
        BoardActivity board = board();
        ScrollView scroll = board.findViewById(R.id.scrollview);
        TextView content = board.findViewById(R.id.content);
        View count = board.findViewById(R.id.iv_count);
        assertEquals(TEXT, content.getText().toString());

        // Play first shows the 3-2-1 countdown; 2900 ms in it has not scrolled yet, and by 3500 ms
        // it is hidden and scrolling has begun.
        board.findViewById(R.id.iv_play).performClick();
        assertEquals(View.VISIBLE, count.getVisibility());
        idle(2900);
        assertEquals(0, scroll.getScrollY());
        idle(600);
        assertEquals(View.GONE, count.getVisibility());
        int y = scroll.getScrollY();
        assertTrue(y > 0);
        idle(500);
        // 500 ms are five 100 ms ticks, each moving by the stored speed, so with a speed of 3 the
        // position grows by 15 px.
        assertEquals(y + 5 * SettingsStore.getWebTextSpeed(board), scroll.getScrollY());

        board.findViewById(R.id.iv_set).performClick();
        // Gives the settings panel one frame to open before its seek bars are used.
        idle(100);
        ((SeekBar) board.findViewById(R.id.seek_textsize)).setProgress(40);
        // The size is in sp: progress 40 times scaledDensity, which is 40 px at mdpi where
        // scaledDensity is 1.
        assertEquals(40 * board.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
        assertEquals(40, SettingsStore.getWebTextZoom(board));
        RecyclerView colors = board.findViewById(R.id.rv_color_text);
        // Colour swatch at adapter position 3 maps to R.color.color3, and the index 3 is what gets
        // stored.
        colors.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageview).performClick();
        assertEquals(board.getColor(R.color.color3), content.getCurrentTextColor());
        assertEquals(3, SettingsStore.getWebTextColor(board));
        ((SeekBar) board.findViewById(R.id.seek_textheight)).setProgress(150);
        // The new height only shows after a layout pass, so the clock moves 100 ms before the
        // filter view height and the text's top, both 150, are checked.
        idle(100);
        assertEquals(150, board.findViewById(R.id.filterview).getHeight());
        assertEquals(150, content.getTop());
    }

    /** Board rules: pause during the countdown stops it for good; mirror flips the drawn text. */
    @Test
    public void pauseDuringCountdownAndMirror() {
        BoardActivity board = board();
        View play = board.findViewById(R.id.iv_play);
        play.performClick();
        // 1500 ms lands in the middle of the countdown, where the second click pauses it.
        idle(1500);
        play.performClick();
        assertEquals(View.GONE, board.findViewById(R.id.iv_count).getVisibility());
        // 5000 ms is well past when the countdown would have ended, yet the position must still be
        // 0.
        idle(5000);
        assertEquals(0, board.findViewById(R.id.scrollview).getScrollY());

        View content = board.findViewById(R.id.content);
        assertEquals(1f, drawnScaleX(content), 0f);
        board.findViewById(R.id.iv_eye).performClick();
        assertEquals(-1f, drawnScaleX(content), 0f);
    }

    /** Floating prompter from a home row: no overlay permission -> hint and system settings; granted -> FloatWindowService's window holds the script, scrolls once played and stops when the service does; 悬浮 on a second script replaces it, close hides it. */
    @Test
    public void floatFromHomeRow() throws Exception {
        PrompterBean bean = script();
        RetrofitFactory.initHttp().create(ScanApi.class).create(RequestBody.create(MediaType.parse("application/json"),
                "{\"title\":\"二\",\"content\":\"第二稿\"}")).blockingFirst();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // MainActivity starts FloatWindowService during setup; Robolectric does not run a started
        // service on its own, so the test builds it from that Intent and calls onStartCommand.
        ServiceController<FloatWindowService> service = Robolectric.buildService(FloatWindowService.class,
                shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        RecyclerView rows = main.findViewById(R.id.rv_content);
        // Two scripts exist, so both rows must be laid out before row 1, the older script bean, is
        // used.
        waitFor("home rows", () -> rows.getChildCount() > 1);
        View floatRow = rows.getChildAt(1).findViewById(R.id.tv_float);
        while (nextStarted(main) != null) ;

        // The loop above drained every activity start so far, so the next one read is the one this
        // click causes.
        floatRow.performClick();
        // Robolectric reports no overlay permission by default, so the row only hints and opens
        // the system overlay settings for this package.
        assertEquals("请授权悬浮权限", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        floatRow.performClick();
        // The shadow window manager lists every view added to it, which is how the floating
        // BoardPanel is found.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        BoardPanel panel = (BoardPanel) wm.getViews().stream().filter(v -> v instanceof BoardPanel).findFirst().get();
        assertEquals(bean.getContent(), ((TextView) panel.findViewById(R.id.content)).getText().toString());
        panel.findViewById(R.id.iv_play).performClick();
        // 4000 ms passes the 3 s countdown, so the panel must have scrolled.
        idle(4000);
        View scroll = panel.findViewById(R.id.scrollview);
        assertTrue(scroll.getScrollY() > 0);
        // Once the service is destroyed the ticks stop: another 1000 ms leaves the position
        // unchanged.
        service.destroy();
        int y = scroll.getScrollY();
        idle(1000);
        assertEquals(y, scroll.getScrollY());
        // Creates a new service instance for the rest of the test, since the previous one was
        // destroyed.
        Robolectric.buildService(FloatWindowService.class).create();

        rows.getChildAt(0).findViewById(R.id.tv_float).performClick();
        Object[] panels = wm.getViews().stream().filter(v -> v instanceof BoardPanel).toArray();
        // Floating on row 0, the newer script, must replace the existing panel rather than add a
        // second one.
        assertEquals(1, panels.length);
        assertEquals("第二稿", ((TextView) ((View) panels[0]).findViewById(R.id.content)).getText().toString());
        ((View) panels[0]).findViewById(R.id.iv_close).performClick();
        assertFalse(wm.getViews().stream().anyMatch(v -> v instanceof BoardPanel));
    }
}
