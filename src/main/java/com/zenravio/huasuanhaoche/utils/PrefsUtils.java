/*
 * Reads and writes strings in one private SharedPreferences file, looked up by name on every call
 * rather than cached here.
 */
package com.zenravio.huasuanhaoche.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps between starts, such as the login token under "token".
 */
public class PrefsUtils {

    private static final String NAME = "huasuanhaoche";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public static String getCachedString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveToken(Context context, String token) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new token.
        prefs(context).edit().putString("token", token).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
