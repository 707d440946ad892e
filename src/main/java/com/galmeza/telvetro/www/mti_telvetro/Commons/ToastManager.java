package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the user. The "debug" toasts carry user-facing messages too (a failed photo, a
 * finished sign-up), so they are shown in every build and also logged.
 */
public class ToastManager {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDebugToast(Context context, String message) {
        LogManager.showDebugLog("TOAST", message);
        showToast(context, message);
    }
}
