/*
 * Always writes to Logcat, with no switch for turning logging on or off.
 */
package com.hjq.http;

import android.util.Log;

/**
 * Stands in for EasyHttp's (com.hjq.http) EasyLog: logs response texts and request errors.
 */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    private EasyLog() {
    }

    public static void print(String text) {
        Log.d(TAG, text == null ? "null" : text);
    }

    public static void print(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
