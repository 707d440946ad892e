/*
 * Wraps android.util.Log to write info or error messages only when isLogging is true, using TAG
 * unless a tag is passed in.
 */
package com.galmeza.knockv2.utils;

import android.util.Log;

public class Logger {
    /**
     * Starts false, and no method of this class sets it, so every call below writes nothing.
     */
    private static boolean isLogging;
    public static String TAG = "TelveTro";

    public static void logInfo(String message) {
        if (isLogging)
            Log.i(TAG, message);
    }

    public static void logInfo(String tag, String message) {
        if (isLogging)
            Log.i(tag, message);
    }

    public static void logError(String message) {
        if (isLogging)
            Log.e(TAG, message);
    }

    public static void logError(String tag, String message) {
        if (isLogging)
            Log.e(tag, message);
    }

}
