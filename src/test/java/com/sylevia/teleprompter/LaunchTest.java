package com.sylevia.teleprompter;

import android.content.Intent;

import com.sylevia.common.launch.ui.LaunchActivity;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.wu.common.ui.UserTipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class LaunchTest extends AppTest {

    @Test
    public void firstStartAsksConsentThenRoutesToLogin() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent tips = nextStarted(launch.get());
        assertEquals(UserTipsActivity.class.getName(), tips.getComponent().getClassName());

        UserTipsActivity tipsActivity = Robolectric.buildActivity(UserTipsActivity.class, tips).setup().get();
        tipsActivity.findViewById(com.wu.common.R.id.wu_tips_agree).performClick();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        assertEquals(LoginActivity.class.getName(), nextStarted(launch.get()).getComponent().getClassName());
    }

    @Test
    public void laterStartWithStoredUserRoutesToMain() {
        signIn("launch-user");
        com.wu.base.util.SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setValue("isAllow", true);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        assertEquals(MainActivity.class.getName(), nextStarted(launch.get()).getComponent().getClassName());
    }
}
