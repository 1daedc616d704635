package com.wu.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in the app's default preferences file ("<packageName>_preferences"), the
 * same file com.wkq.base.utils.SharedPreferencesHelper uses, so a key written through one helper
 * reads back through the other.
 */
public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;

    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The stored boolean, false when the key is not set.
     */
    public boolean getBoolValue(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * The stored string, null when the key is not set.
     */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Stores a Boolean as a boolean, anything else as a String.
     */
    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
