/*
 * Tests the start-up route: LaunchActivity, the consent screen UserTipsActivity, the three-page
 * SplashActivity onboarding and the hand-off to login or the main screen. Routing depends on the
 * stored flags "isAllow" and "isStart" in SharedPreferencesHelper, on whether a user is stored,
 * and on a launch timer driven by advancing the paused main looper. Each next screen is built from
 * the Intent the previous one started, so nextStarted is read once per hop. AllowObservable
 * observers are cleared before and after each test so activities from another test get no consent
 * callbacks.
 */
package com.sylevia.teleprompter;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sylevia.common.launch.ui.LaunchActivity;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.launch.ui.SplashActivity;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.wu.base.util.SharedPreferencesHelper;
import com.wu.common.observable.AllowObservable;
import com.wu.common.ui.UserTipsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Before
    @After
    public void dropSingletons() {
        AllowObservable.getInstance().deleteObservers();
    }

    /**
     * Storing both flags first makes the launch skip consent and onboarding; the timer then routes
     * by whether a user is stored.
     */
    private static ActivityController<LaunchActivity> consentedLaunch() {
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setValue("isAllow", true);
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setValue("isStart", true);
        return Robolectric.buildActivity(LaunchActivity.class).setup();
    }

    /** A fresh start asks consent; agreeing stores it, the timer opens onboarding, 立即体验 opens login; a second start skips onboarding. */
    @Test
    public void firstStartAsksConsentThenRoutesToLogin() {
        // No flags are stored, so the launch starts the consent screen at once rather than after
        // the timer.
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent tips = nextStarted(launch.get());
        assertEquals(UserTipsActivity.class.getName(), tips.getComponent().getClassName());

        UserTipsActivity tipsActivity = Robolectric.buildActivity(UserTipsActivity.class, tips).setup().get();
        tipsActivity.findViewById(com.wu.common.R.id.wu_tips_agree).performClick();
        assertTrue(SharedPreferencesHelper.getInstance(tipsActivity).getBoolValue("isAllow"));
        // 2100 ms passes the roughly 2 s launch timer, after which the launch opens onboarding.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        Intent onboarding = nextStarted(launch.get());
        assertEquals(SplashActivity.class.getName(), onboarding.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, onboarding).setup().get();
        // Page index 2 is the last of three pages, the only one that shows the 立即体验 button.
        splash.binding.vpContent.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        splash.binding.tvNext.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SharedPreferencesHelper.getInstance(splash).getBoolValue("isStart"));

        // Both flags are now stored and no user exists, so the timer routes straight to login
        // without onboarding.
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    /** A later start with a stored user routes to the main screen after the timer. */
    @Test
    public void laterStartWithStoredUserRoutesToMain() {
        // Stores a user before launch, which is what makes the timer choose the main screen.
        signIn("launch-user");
        ActivityController<LaunchActivity> launch = consentedLaunch();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        Intent main = nextStarted(launch.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = mainActivity.binding.tabs;
        // Joins the three tab titles so one assertion checks both their order and their text.
        assertEquals("首页|去水印|我的", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText() + "|" + tabs.getTabAt(2).getText());
        assertNotNull(mainActivity.findViewById(R.id.tv_create));
    }

    /** Disagreeing on the consent screen closes the app's activities and stores no consent. */
    @Test
    public void disagreeClosesTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        UserTipsActivity tips = Robolectric.buildActivity(UserTipsActivity.class, nextStarted(launch)).setup().get();
        tips.findViewById(com.wu.common.R.id.wu_tips_disagree).performClick();

        assertTrue(tips.isFinishing());
        // Disagreeing also finishes the launch screen underneath, not only the consent screen.
        assertTrue(launch.isFinishing());
        assertFalse(SharedPreferencesHelper.getInstance(launch).getBoolValue("isAllow"));
    }

    /** The launch timer pauses while the screen is stopped and routes only after it is resumed. */
    @Test
    public void stoppedLaunchRoutesOnlyAfterResume() {
        ActivityController<LaunchActivity> launch = consentedLaunch();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Stops the screen 1000 ms into the timer; the 5000 ms that follow must not route.
        launch.pause().stop();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertNull(nextStarted(launch.get()));

        launch.restart().start().resume();
        // Only resumed time counts: 1000 ms before the stop plus 900 ms after is 1900 ms, still
        // short, and 200 ms more, 2100 ms in total, routes to login.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(nextStarted(launch.get()));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), nextStarted(launch.get()).getComponent().getClassName());
    }

    /** The first back press warns, a second within 2 s closes the app and the timer no longer routes. */
    @Test
    public void doubleBackExits() {
        LaunchActivity launch = consentedLaunch().get();
        launch.onBackPressed();
        assertEquals("再次点击 退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(launch.isFinishing());

        // The clock has not moved since the first press, so this second press falls inside the 2 s
        // window and finishes the screen.
        launch.onBackPressed();
        assertTrue(launch.isFinishing());
        // Idling past the timer shows that a finished launch screen starts nothing.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertNull(nextStarted(launch));
    }

    /** Onboarding shows three pages with two dots; the last page shows the next button in their place. */
    @Test
    public void onboardingPager() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(3, splash.binding.vpContent.getAdapter().getItemCount());
        assertEquals(2 * 40 + 8 + 2, splash.binding.cnav.getMeasuredWidth()); // two 20 px dots, 8 px gap, 1 px stroke (mdpi)
        assertEquals(View.VISIBLE, splash.binding.cnav.getVisibility());
        assertEquals(View.GONE, splash.binding.tvNext.getVisibility());

        // Moving to the last page swaps the dots for the next button.
        splash.binding.vpContent.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, splash.binding.cnav.getVisibility());
        assertEquals(View.VISIBLE, splash.binding.tvNext.getVisibility());
    }
}
