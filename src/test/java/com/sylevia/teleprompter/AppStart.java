/*
 * Drives the app from a cold start to a created script under Robolectric: consent, onboarding, a
 * WeChat sign-in and then a new script on the main screen, printing each screen's visible text
 * through show and text. Each screen is built from the Intent its predecessor started, read with
 * nextStarted, so the steps only work in this order. The login screen's Intent is cached in next
 * by shadowOfNext, because the wait loop and the assertion after it must see the same one.
 */
package com.sylevia.teleprompter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevia.common.launch.ui.LaunchActivity;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.launch.ui.SplashActivity;
import com.sylevia.teleprompter.main.ui.MainActivity;
import com.sylevia.teleprompter.main.ui.PublishActivity;
import com.sylevia.teleprompter.wxapi.WeChatInfo;
import com.sylevia.teleprompter.wxapi.WechatLoginObservable;
import com.wu.common.ui.UserTipsActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The README's start: the app from LaunchActivity through onboarding to the main screen against the API stand-in,
 * printing what each screen shows, and a script created on the main screen. WeChat's part (its
 * sign-in answer) is handed in.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in: " + server.getBaseUrl());
        LaunchActivity launch = show(Robolectric.buildActivity(LaunchActivity.class).setup().get());
        UserTipsActivity tips = show(Robolectric.buildActivity(UserTipsActivity.class, nextStarted(launch)).setup().get());
        tips.findViewById(com.wu.common.R.id.wu_tips_agree).performClick();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);

        SplashActivity splash = show(Robolectric.buildActivity(SplashActivity.class, nextStarted(launch)).setup().get());
        // Jumps to page index 2, the last page, where the next button replaces the dots; idling
        // lets the page-change callbacks run first.
        splash.binding.vpContent.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        show(splash).binding.tvNext.performClick();

        LoginActivity login = show(Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get());
        // Without the checked box, login only shows a hint and never signs in.
        login.binding.cbLogin.setChecked(true);
        // Hands in the profile that WeChat's callback would deliver; the app then signs in on the
        // API off the main thread, so the next line polls.
        WechatLoginObservable.getInstance().update(new Gson().fromJson(
                "{\"openid\":\"reader\",\"nickname\":\"Reader\",\"sex\":1,\"access_token\":\"wx\"}", WeChatInfo.class));
        waitFor("the main screen", () -> shadowOfNext(login) != null);

        Intent main = shadowOfNext(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = show(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        mainActivity.findViewById(R.id.tv_create).performClick();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, nextStarted(mainActivity)).setup().get();
        ((TextView) publish.findViewById(R.id.et_title)).setText("开场白");
        ((TextView) publish.findViewById(R.id.et_content)).setText("大家好，欢迎收看今天的节目。");
        show(publish).findViewById(R.id.tv_complete).performClick();
        RecyclerView list = mainActivity.findViewById(R.id.rv_content);
        waitFor("the new script on the home list", () -> list.getAdapter().getItemCount() == 1);
        // RecyclerView makes no child views until it is measured and laid out, so without these
        // two calls show would print no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        show(mainActivity);
    }

    private Intent next;

    private Intent shadowOfNext(Activity activity) {
        if (next == null) {
            next = nextStarted(activity);
        }
        return next;
    }

    private static <A extends Activity> A show(A activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + text(activity.getWindow().getDecorView()));
        return activity;
    }

    /**
     * Walks the view tree depth first, skipping any non-visible subtree; each non-empty TextView,
     * including buttons and edit fields, adds its text plus " | ". For example, a visible "Hi", a
     * gone "Bye" and an empty label give "Hi | ".
     */
    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            return t.length() == 0 ? "" : t + " | ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
