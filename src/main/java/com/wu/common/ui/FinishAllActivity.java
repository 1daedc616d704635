package com.wu.common.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Closes every open activity of the app. Activities are tracked through lifecycle callbacks that
 * are registered on the application the first time this class is used ({@link #watch}, called by
 * the app's screens and at the latest by {@link #finish}); the activity handed to finish also
 * finishes its task's affinity, which on a device covers activities opened before the first use.
 * Calling watch from Application.onCreate tracks every activity from the start.
 */
public class FinishAllActivity {

    private static final Set<Activity> ACTIVITIES = new LinkedHashSet<>();
    private static Application watched;

    /**
     * Starts tracking the app's activities (once per application object); an activity passed in
     * is recorded too.
     */
    public static synchronized void watch(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (watched != application) {
            // A new application object (a test host starts one per test) starts a fresh record.
            watched = application;
            ACTIVITIES.clear();
            watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    synchronized (FinishAllActivity.class) {
                        ACTIVITIES.add(a);
                    }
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
                    synchronized (FinishAllActivity.class) {
                        ACTIVITIES.remove(a);
                    }
                }
            });
        }
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            ACTIVITIES.add((Activity) context);
        }
    }

    public static void finish(Activity activity) {
        watch(activity);
        ArrayList<Activity> open;
        synchronized (FinishAllActivity.class) {
            open = new ArrayList<>(ACTIVITIES);
        }
        for (Activity a : open) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activity.finishAffinity();
    }
}
