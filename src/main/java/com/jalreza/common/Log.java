/*
 * Writes SDK debug and error messages to Android's log under one fixed tag, with exceptions logged
 * with their stack trace.
 */
package com.jalreza.common;

/**
 * SDK のログ出力
 */
public class Log {
    private static final String TAG = "AdStir";

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void d(Exception e) {
        android.util.Log.d(TAG, e.toString(), e);
    }

    public static void e(Exception e) {
        android.util.Log.e(TAG, e.toString(), e);
    }
}
