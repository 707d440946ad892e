/*
 * Chooses which server the library talks to and obtains the secret key that later requests send as
 * a header. init has to run first, because it stores the app key and base domain in the default
 * SharedPreferences that every BaseModel constructor reads. getSecretKey sends user and password
 * headers to the secret-key endpoint and, on a "200" status, saves the key together with those
 * credentials, so that BaseModel can renew an expired key and resend.
 */
package com.galmeza.knockv2.v2library.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galmeza.knockv2.v2library.BaseCallback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.Response;
import com.galmeza.knockv2.v2library.internal.Constants;
import com.galmeza.knockv2.v2library.internal.UrlHelper;
import com.galmeza.knockv2.v2library.response.SecretKeyResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AuthenticationModel extends BaseModel {

    /**
     * Static, so it is shared by all instances; it reads Production until init runs, even though
     * no domain has been stored yet.
     */
    private static ApplicationMode mode = ApplicationMode.Production;

    public AuthenticationModel(Context context) {
        super(context);
    }

    public static void init(Context context, ApplicationMode mode, String appKey) {
        // Starts at the dev host so that an unmatched mode still gets a domain; each of the three
        // enum values is matched below.
        String domain = "http://dev.consumer-api.example/";
        if (mode.equals(ApplicationMode.Developer)) {
            domain = "http://dev.consumer-api.example/";
        } else if (mode.equals(ApplicationMode.Tester)) {
            domain = "http://test.consumer-api.example/";
        } else if (mode.equals(ApplicationMode.Production)) {
            domain = "https://consumer-api.example/";
        }
        // A "knock.server" system property, when set, replaces whichever domain was chosen; when
        // it is absent, getProperty returns the chosen domain.
        domain = System.getProperty("knock.server", domain);
        AuthenticationModel.mode = mode;
        // apply updates the in-memory preferences at once and writes to disk later, so a BaseModel
        // built right after init already sees the new domain.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(Constants.PREF_APP_KEY, appKey);
        editor.putString(Constants.PREF_DOMAIN_URL, domain);
        editor.apply();
    }

    public void getSecretKey(final String userKey, final String password, SecretKeyCallback callback) {

        // These go into the instance header map, which already holds app_key and, if one was
        // stored, the old secret_key.
        headers.put(HeaderKey.user_key.toString(), userKey);
        headers.put(HeaderKey.password.toString(), password);

        Type resultType = new TypeToken<Response<SecretKeyResponse>>() {
        }.getType();
        new TelveTroTask<Void, SecretKeyResponse>() {
            @Override
            protected void onPostSendRequest(SecretKeyResponse result, TelveTroMessage message) {
                super.onPostSendRequest(result, message);
                // Credentials are saved only after a success status, so a later "401" refresh in
                // BaseModel reuses the last pair that worked.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString(Constants.PREF_PASSWORD, password);
                editor.putString(Constants.PREF_SECRET_KEY, result.getSecretKey());
                editor.putString(Constants.PREF_USER_KEY, userKey);
                editor.apply();

                if (callback != null)
                    callback.onSuccess(result.getSecretKey());
            }
        }.get(domain + UrlHelper.GET_SECRET_KEY, headers, resultType, callback);

    }

    public static ApplicationMode getAppliactionMode() {
        return mode;
    }

    public enum ApplicationMode {
        Developer, Production, Tester
    }

    public interface SecretKeyCallback extends BaseCallback {

        /**
         * Called only after the key has been stored; failures arrive through onFailure, routed by
         * BaseModel.
         */
        void onSuccess(String secretKey);

        void onFailure(TelveTroMessage message);

    }

}
