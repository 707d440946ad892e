package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.google.gson.Gson;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stored session (the signed-in user and how they signed in) and small helpers the screens
 * share. checkConnection comes from Utils.
 */
public class Utilities extends Utils {

    private static final String PREF_USER = "user_authenticate";
    private static final String KEY_USER = "user";
    private static final String KEY_SIGN_IN_MODE = "sign_in_mode";
    /** Sign-in mode 9 counts as signed out (SignIn, MainNew). */
    public static final byte SIGN_OUT_MODE = 9;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
    }

    /**
     * The stored user, or null when none is stored.
     */
    public static User readUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static boolean writeUserAuthenticate(Context context, User user) {
        return prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    public static boolean writeSignInMode(Context context, byte signInMode) {
        return prefs(context).edit().putInt(KEY_SIGN_IN_MODE, signInMode).commit();
    }

    /**
     * SIGN_OUT_MODE until a mode is written.
     */
    public static byte getSignInMode(Context context) {
        return (byte) prefs(context).getInt(KEY_SIGN_IN_MODE, SIGN_OUT_MODE);
    }

    /**
     * Forgets the stored user and marks the session signed out.
     */
    public static void signOut(Context context) {
        prefs(context).edit().remove(KEY_USER).putInt(KEY_SIGN_IN_MODE, SIGN_OUT_MODE).commit();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm", the date form the server's requests use.
     */
    public static String getDateTimeNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /**
     * Decodes a Base64 image string; null when the text is not an image.
     */
    public static Bitmap getImageFromString(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String convertStreamToString(InputStream is) throws Exception {
        return MyApp.convertStreamToString(is);
    }
}
