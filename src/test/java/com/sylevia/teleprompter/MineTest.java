/*
 * Covers the 我的 tab in MainActivity, the rows it lists, and SettingActivity. openMine signs in,
 * opens MainActivity, selects tab 2, and pumps the main looper until the nickname view shows the
 * signed-in name, which marks the user data as loaded. The tests then click views and compare the
 * intent each click starts. host holds the current MainActivity controller so that @After can
 * destroy it; a test that destroys it earlier sets host to null.
 */
package com.sylevia.teleprompter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.mine.ui.PayActivity;
import com.sylevia.common.mine.ui.SettingActivity;
import com.sylevia.common.util.VipPayObservables;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.ParseVideoListActivity;
import com.sylevia.teleprompter.main.ui.ScriptRecordActivity;
import com.wu.common.ui.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.wu.net.model.UserBean;
import cn.wu.net.utils.UserUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineTest extends AppTest {
    /**
     * The current MainActivity controller, or null when the test has already destroyed it.
     */
    private ActivityController<?> host;

    @After
    public void close() {
        if (host != null) host.destroy();
    }

    private MainActivity openMine() throws InterruptedException {
        signIn("mine-user");
        host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = (MainActivity) host.get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor("nickname", () -> {
            // Each poll advances the main looper by 20 ms, so work the tab posted to it gets to
            // run and can update the name.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            TextView name = main.findViewById(R.id.version_des_setting);
            return name != null && "mine-user".equals(name.getText().toString());
        });
        return main;
    }

    /**
     * Returns the component class name of an explicit intent. It throws NullPointerException if
     * the intent is null or has no component.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The 我的 tab shows the stand-in's user, not VIP: 充值 without end time; 充值 opens pay; a pay notice reloads it; closing the screen drops a reload still running. */
    @Test
    public void mineTabShowsUserAndOpensPay() throws InterruptedException {
        MainActivity main = openMine();
        // For a user without VIP, the xufei view reads 充值, and end_time and vip_level stay GONE.
        TextView pay = main.findViewById(R.id.xufei);
        assertEquals("充值", pay.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.end_time).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.vip_level).getVisibility());
        pay.performClick();
        assertEquals(PayActivity.class.getName(), started(nextStarted(main)));

        TextView name = main.findViewById(R.id.version_des_setting);
        // The name is blanked first, so the wait can only pass after the pay notice has triggered
        // a fresh reload.
        name.setText("");
        VipPayObservables.getInstance().update(true);
        waitFor("reload", () -> "mine-user".equals(name.getText().toString()));

        // The stored info is set to null, a notice is fired, and the screen is destroyed at once.
        // A reload that finished and stored the user's info again would make the final assert
        // fail.
        UserBean user = UserUtil.getUserInfo(main);
        user.setInfo(null);
        UserUtil.setUserInfo(main, user);
        VipPayObservables.getInstance().update(true);
        host.destroy();
        // Cleared so that close does not destroy the controller a second time.
        host = null;
        // Pumps the main looper every 10 ms for one second, giving a late reply time to arrive.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10))
            ShadowLooper.idleMainLooper();
        assertNull(UserUtil.getUserInfo(main).getInfo());
    }

    /** Each row of the 我的 tab opens its screen, the web rows with their pages. */
    @Test
    @Config(qualifiers = "h900dp")
    public void rowsOpenTheirScreens() throws InterruptedException {
        MainActivity main = openMine();
        RecyclerView rows = main.findViewById(R.id.rv_content);
        // Each entry holds the adapter position, the expected activity class, and the expected url
        // suffix or null. Position 2 is not listed, so that row is not checked.
        String[][] expect = {{"0", ScriptRecordActivity.class.getName(), null}, {"1", ParseVideoListActivity.class.getName(), null},
                {"3", WebActivity.class.getName(), "page/contact.html"}, {"4", WebActivity.class.getName(), "page/privacy.html"},
                {"5", WebActivity.class.getName(), "page/agreement.html"}, {"6", SettingActivity.class.getName(), null}};
        for (String[] e : expect) {
            rows.findViewHolderForAdapterPosition(Integer.parseInt(e[0])).itemView.performClick();
            Intent next = nextStarted(main);
            assertEquals(e[1], started(next));
            if (e[2] != null) assertTrue(next.getStringExtra("url").endsWith(e[2]));
        }
    }

    /** Settings show the version; logout and unregister confirm, clear the user and open login. */
    @Test
    public void settingsShowVersionAndSignOut() {
        // Runs the same flow for logout and for unregister. Each pass signs in again because the
        // previous pass cleared the user.
        for (int row : new int[]{R.id.rl_logout, R.id.rl_un_regist}) {
            signIn("setting-user");
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals("1.0.4.1", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
            setting.findViewById(row).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The positive button confirms. Idling the looper afterwards runs the work that clears
            // the user and opens login.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertNull(UserUtil.getUserInfo(RuntimeEnvironment.getApplication()));
            assertEquals(LoginActivity.class.getName(), started(nextStarted(setting)));
            assertTrue(setting.isFinishing());
        }
    }
}
