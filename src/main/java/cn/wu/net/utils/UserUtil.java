package cn.wu.net.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.wu.net.model.InfoBean;
import cn.wu.net.model.UserBean;
import cn.wu.net.model.UserInfo;

import com.google.gson.Gson;
import com.sylevia.common.launch.ui.LoginActivity;
import com.sylevia.common.mine.ui.PayActivity;

/**
 * Keeps the signed-in user (UserBean as Gson JSON) in SharedPreferences and handles the server's
 * session-over (601) and VIP-needed (605) answers.
 */
public class UserUtil {

    private static final String PREFS_NAME = "net_user";
    private static final String KEY_USER = "user_info";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored user, or null when nobody is signed in.
     */
    public static UserBean getUserInfo(Context context) {
        return new Gson().fromJson(prefs(context).getString(KEY_USER, null), UserBean.class);
    }

    public static void setUserInfo(Context context, UserBean userBean) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(userBean)).apply();
    }

    /**
     * Puts the profile fetched from the server into the stored user, keeping its token.
     */
    public static void setNetUserInfo(Context context, UserInfo userInfo) {
        UserBean userBean = getUserInfo(context);
        Gson gson = new Gson();
        // UserInfo and InfoBean share their JSON field names.
        userBean.setInfo(gson.fromJson(gson.toJson(userInfo), InfoBean.class));
        setUserInfo(context, userBean);
    }

    public static void clearUser(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /**
     * Session over: clears the user and opens the login screen as a new task, closing the others.
     */
    public static void is601(Context context) {
        clearUser(context);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * VIP needed: opens the pay screen (context is the activity that showed the 605 dialog).
     */
    public static void is605(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }
}
