package com.wu.common.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Closes every open activity of the app. Activities are tracked through lifecycle callbacks that
 * the Application registers in onCreate ({@link #watch}).
 */
public class FinishAllActivity {

    private static final Set<Activity> ACTIVITIES = new LinkedHashSet<>();

    public static void watch(Application application) {
        // A test host starts a new application per test: the record starts afresh with it.
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                ACTIVITIES.add(a);
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                ACTIVITIES.remove(a);
            }
        });
    }

    public static void finish(Activity activity) {
        for (Activity a : new ArrayList<>(ACTIVITIES)) {
            a.finish();
        }
    }
}
