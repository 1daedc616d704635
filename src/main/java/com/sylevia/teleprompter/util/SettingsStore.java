/*
 * Reads and writes display and app preferences through a SharedPreferencesHelper looked up from
 * the given Context on every call. Each setting pairs a key constant with a setter that stores a
 * value under that key and a getter that reads the same key back. When nothing has been stored
 * yet, the getter returns a default. Int settings take their defaults from the DEFAULT constants,
 * and boolean settings take theirs from literals inside their getters.
 */
package com.sylevia.teleprompter.util;

import android.content.Context;

import com.wkq.base.utils.SharedPreferencesHelper;

public class SettingsStore {
    public static String SP_SETTINGS="sp_settings";

    public static String KEY_WEB_TEXT_SPEED="key_web_text_speed";
    /**
     * Returned by getWebTextSpeed until setWebTextSpeed has stored a value.
     */
    public static int DEFAULT_WEB_TEXT_SPEED=6;

    public static String KEY_WEB_TEXT_ZOOM="key_web_text_zoom";
    /**
     * Returned by getWebTextZoom until a zoom has been stored.
     */
    public static int DEFAULT_WEB_TEXT_ZOOM =30;

    public static String KEY_WEB_TEXT_COLOR="key_web_text_color";
    /**
     * The text colour index defaults to 6 while the background index defaults to 0, so a fresh
     * install reads two different indexes.
     */
    public static int DEFAULT_WEB_TEXT_COLOR=6;

    public static String KEY_WEB_TEXT_BG_COLOR="key_web_text_bg_color";
    public static int DEFAULT_WEB_TEXT_BG_COLOR=0;

    public static String KEY_WEB_TEXT_HEIGHT="key_web_text_height";
    /**
     * Returned by getWebTextHeight until a height has been stored.
     */
    public static int DEFAULT_WEB_TEXT_HEIGHT=300;

    /**
     * These three flags have no DEFAULT constant. Night mode falls back to false, while first
     * launch and show-ad fall back to true.
     */
    public static String KEY_NIGHT_MODE="key_night_mode";
    public static String KEY_FIRST_LAUNCH="key_first_launch";
    public static String KEY_SHOW_AD="key_show_ad";

    public static void setWebTextZoom(Context mContext,int webTextZoom){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_WEB_TEXT_ZOOM,webTextZoom);
    }
    /**
     * getIntValue returns the stored int, or DEFAULT_WEB_TEXT_ZOOM when the key is absent.
     */
    public static int getWebTextZoom(Context mContext){
        return SharedPreferencesHelper.getInstance(mContext).getIntValue(KEY_WEB_TEXT_ZOOM,DEFAULT_WEB_TEXT_ZOOM);
    }
    public static void setWebTextColor(Context mContext,int mWebTextColor){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_WEB_TEXT_COLOR,mWebTextColor);
    }
    public static int getWebTextColor(Context mContext){
        return SharedPreferencesHelper.getInstance(mContext).getIntValue(KEY_WEB_TEXT_COLOR,DEFAULT_WEB_TEXT_COLOR);
    }
    public static void setWebTextBgColor(Context mContext,int mWebTextBgColor){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_WEB_TEXT_BG_COLOR,mWebTextBgColor);
    }
    public static int getWebTextBgColor(Context mContext){
        return SharedPreferencesHelper.getInstance(mContext).getIntValue(KEY_WEB_TEXT_BG_COLOR,DEFAULT_WEB_TEXT_BG_COLOR);
    }
    public static void setWebTextSpeed(Context mContext,int webTextSpeed){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_WEB_TEXT_SPEED,webTextSpeed);
    }
    public static int getWebTextSpeed(Context mContext){
        return SharedPreferencesHelper.getInstance(mContext).getIntValue(KEY_WEB_TEXT_SPEED,DEFAULT_WEB_TEXT_SPEED);
    }
    public static void setWebTextHeight(Context mContext,int webTextHeight){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_WEB_TEXT_HEIGHT,webTextHeight);
    }
    public static int getWebTextHeight(Context mContext){
        return SharedPreferencesHelper.getInstance(mContext).getIntValue(KEY_WEB_TEXT_HEIGHT,DEFAULT_WEB_TEXT_HEIGHT);
    }

    public static void setNightMode(Context mContext,Boolean nightMode){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_NIGHT_MODE,nightMode);
    }
    /**
     * An unset key reads as false, so night mode starts off.
     */
    public static Boolean getNightMode(Context mContext){
        return SharedPreferencesHelper.getInstance(mContext).getBoolean(KEY_NIGHT_MODE,false);
    }

    public static void setFirstLaunch(Context mContext,Boolean firstLaunch){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_FIRST_LAUNCH,firstLaunch);
    }
    public static Boolean getFirstLaunch(Context mContext){
        // An unset key reads as true, so an install that never called setFirstLaunch counts as a
        // first launch.
        return SharedPreferencesHelper.getInstance(mContext).getBoolean(KEY_FIRST_LAUNCH,true);
    }

    public static void setShowAd(Context mContext,Boolean showAd){
        SharedPreferencesHelper.getInstance(mContext).setValue(KEY_SHOW_AD,showAd);
    }
    public static Boolean getShowAd(Context mContext){
        return SharedPreferencesHelper.getInstance(mContext).getBoolean(KEY_SHOW_AD,true);
    }
}
