package com.allerix.gamebox.view.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, as the host app's sign-in saved it. init runs before the getters.
 */
public class SpUtil {
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String getUserId() {
        return sp.getString("userId", "");
    }

    public static String getNick() {
        return sp.getString("nick", "");
    }

    public static String getHeaderUrl() {
        return sp.getString("header", "");
    }
}
