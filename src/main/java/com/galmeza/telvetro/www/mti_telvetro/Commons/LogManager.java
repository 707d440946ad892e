package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.util.Log;

/**
 * Writes the app's debug and error lines to logcat. A null message is logged as "null".
 */
public class LogManager {

    public static void showDebugLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void showErrorLog(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
