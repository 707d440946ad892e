/*
 * Static helpers for resources, text and network state; none keeps state between calls.
 */
package com.galmeza.knockv2.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The module's own copies of the host app's helpers (the module does not depend on the app).
 */
public class Utils {

    public static int getColor(Context context, int id) {
        // Resolves a colour resource id through the context's resources; an unknown id fails
        // there.
        return context.getResources().getColor(id);
    }

    /**
     * Treats null and the literal text "null" (any case, surrounding spaces) as empty.
     */
    public static String stringNotNull(String s) {
        // Example: null and " NULL " give "". "Null value" and " " are returned unchanged.
        if (s == null || s.toLowerCase().trim().equals("null")) {
            return "";
        } else {
            return s;
        }
    }

    public static boolean isNotNull(String s) {
        // "null" and "" give false, but " " gives true, since other text is not trimmed.
        return !stringNotNull(s).isEmpty();
    }

    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Every line, the last one too, ends in "\n". So \r\n endings become \n, and a text
            // without a final newline gains one.
            sb.append(line).append("\n");
        }
        is.close();
        return sb.toString();
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network; any exception yields false.
     */
    public static boolean checkConnection(Context context) {
        boolean resultStatus = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A connected Wi-Fi or mobile network is enough; the active network is asked last for
            // any other kind.
            NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnected()) {
                resultStatus = true;
            } else {
                info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info != null && info.isConnected()) {
                    resultStatus = true;
                } else {
                    info = connManager.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        resultStatus = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStatus;
    }
}
