/*
 * Base for API models. The constructor loads the base domain, app key and stored secret key from
 * the default SharedPreferences into a per-instance header map, and the inner TelveTroTask funnels
 * its get, post and postFormData calls into a single sendRequest. sendRequest checks connectivity,
 * runs a Request, parses the JSON reply with Gson into a Response of the caller's type, and routes
 * it by status: success to the overridable onPostSendRequest hook, "401" to a secret key renewal
 * followed by a resend, anything else to the caller's onFailure. The header map is shared between
 * a model and its tasks, and the renewal step changes it.
 */
package com.galmeza.knockv2.v2library.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.BaseCallback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.FileToUpload;
import com.galmeza.knockv2.v2library.Request;
import com.galmeza.knockv2.v2library.Response;
import com.galmeza.knockv2.v2library.internal.Constants;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseModel {

    protected Context context;
    protected String domain;
    protected SharedPreferences preferences;
    protected Map<String, String> headers;

    /**
     * If init never ran, domain is the empty string, so request URLs come out as bare relative
     * paths.
     */
    public BaseModel(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.domain = preferences.getString(Constants.PREF_DOMAIN_URL, "");
        this.headers = new HashMap<>();

        // app_key is always sent, even as an empty string. secret_key is added only when one is
        // stored, so the first getSecretKey call goes out without it.
        this.headers.put(HeaderKey.app_key.toString(), preferences.getString(Constants.PREF_APP_KEY, ""));

        String secretKey = preferences.getString(Constants.PREF_SECRET_KEY, "");
        if (!secretKey.isEmpty()) {
            this.headers.put(HeaderKey.secret_key.toString(), secretKey);
        }
    }

    /**
     * Above API 23 it scans every network and returns true at the first one whose type is Wi-Fi or
     * mobile and which is both available and connected; other network types don't count. Older
     * versions hand off to Utils.checkConnection. It returns false when the list is null or
     * nothing matches.
     */
    public static boolean isConnectingToInternet(Context context) {

        if (Build.VERSION.SDK_INT > 23) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connManager.getAllNetworks();
            if (networks != null) {
                NetworkInfo networkInfo;
                for (Network network : networks) {
                    networkInfo = connManager.getNetworkInfo(network);

                    if ((networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isAvailable() && networkInfo.isConnected())
                            || (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isAvailable() && networkInfo.isConnected())) {
                        return true;
                    }
                }
            }
        } else {
            return Utils.checkConnection(context);
        }

        return false;
    }

    /**
     * Constant names are sent as the header names through toString, so renaming a constant changes
     * the header on the wire.
     */
    protected enum HeaderKey {
        app_key, password, secret_key, user_key
    }

    /**
     * Inner, non-static class, so each task uses the enclosing model's context and preferences.
     * Body is the POST body type and Result is the type wrapped in Response. Subclasses override
     * onPostSendRequest to use a successful result.
     */
    public class TelveTroTask<Body, Result> {
        /**
         * The get overloads differ only in which of params and paths they pass; the slots they
         * don't use go to sendRequest as null.
         */
        protected <T extends BaseCallback> void get(String url, Map<String, String> headers, Type resultType, T callback) {
            sendRequest(url, Request.HttpMethod.GET, headers, null, null, null, null, resultType, callback);
        }

        protected <T extends BaseCallback> void get(String url, Map<String, String> headers, Map<String, String> params, Type resultType, T callback) {
            sendRequest(url, Request.HttpMethod.GET, headers, null, params, null, null, resultType, callback);
        }

        protected <T extends BaseCallback> void get(String url, Map<String, String> headers, Map<String, String> params, Map<String, String> paths, Type resultType, T callback) {
            sendRequest(url, Request.HttpMethod.GET, headers, null, params, paths, null, resultType, callback);
        }

        protected <T extends BaseCallback> void post(String url, Map<String, String> headers, Body body, Type resultType, T callback) {
            sendRequest(url, Request.HttpMethod.POST, headers, body, null, null, null, resultType, callback);
        }

        protected <T extends BaseCallback> void postFormData(String url, Map<String, String> headers, Map<String, String> params, List<FileToUpload> files, Type resultType, T callback) {
            sendRequest(url, Request.HttpMethod.POST, headers, null, params, null, files, resultType, callback);
        }

        /**
         * Every public entry ends here, and the "401" path calls back into it with the same
         * arguments plus the renewed header.
         */
        private <T extends BaseCallback> void sendRequest(final String url, final Request.HttpMethod method, final Map<String, String> headers, final Body body, final Map<String, String> params, final Map<String, String> paths, final List<FileToUpload> files,
                                                          final Type resultType, final T callback) {
            // Without a network it fails at once with CODE_NO_INTERNET and localized title and
            // body texts, and sends no request.
            if (!isConnectingToInternet(context)) {
                if (callback != null)
                    callback.onFailure(new TelveTroMessage(Constants.CODE_NO_INTERNET, context.getString(R.string.txt_alert_no_network), context.getString(R.string.txt_alert_sorry_inconvenience)));
            } else {
                Request.Callback requestCallback = new Request.Callback() {
                    @Override
                    public void onError(TelveTroMessage message) {
                        if (callback != null)
                            callback.onFailure(message);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onCompleted(String jsonContent) {
                        try {

                            // Lenient parsing accepts slightly malformed JSON. resultType has to
                            // be the full Response<X> type, built with a TypeToken as
                            // AuthenticationModel does, or the result won't match Result.
                            JsonReader jsonReader = new JsonReader(new StringReader(jsonContent));
                            jsonReader.setLenient(true);
                            Gson gson = new Gson();
                            Response<Result> response = gson.fromJson(jsonReader, resultType);

                            // On success only onPostSendRequest runs; the callback's onSuccess is
                            // reached only if the subclass calls it, as AuthenticationModel does.
                            if (response.getStatusCode() != null && response.getStatusCode().equals(Constants.CODE_SUCCESS)) {
                                onPostSendRequest(response.getResult(), new TelveTroMessage(response.getStatusCode(), response.getBodyMessage(), response.getTitleMessage()));
                            } else if (response.getStatusCode() != null && response.getStatusCode().equals(Constants.CODE_SECRET_KEY_EXPIRED)) {

                                // A fresh AuthenticationModel reads the current preferences. The
                                // user key and password come from the last successful getSecretKey
                                // and are empty strings if none was ever saved.
                                AuthenticationModel authModel = new AuthenticationModel(context);
                                String userKey = preferences.getString(Constants.PREF_USER_KEY, "");
                                String password = preferences.getString(Constants.PREF_PASSWORD, "");
                                authModel.getSecretKey(userKey, password, new AuthenticationModel.SecretKeyCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString(Constants.PREF_SECRET_KEY, result);
                                        editor.apply();

                                        // resend request
                                        headers.remove(HeaderKey.secret_key.toString());
                                        // headers is the map the caller passed, usually the
                                        // model's own field, so the renewed key stays for that
                                        // model's later requests. If the resend gets "401" again,
                                        // another renewal and resend follow.
                                        headers.put(HeaderKey.secret_key.toString(), result);
                                        sendRequest(url, method, headers, body, params, paths, files, resultType, callback);
                                    }

                                    @Override
                                    public void onFailure(TelveTroMessage message) {
                                        if (callback != null)
                                            callback.onFailure(message);
                                    }
                                });

                            } else {
                                // Any other status, including a null one, reaches the caller with
                                // the server's status, body and title.
                                if (callback != null) {
                                    callback.onFailure(new TelveTroMessage(response.getStatusCode(), response.getBodyMessage(), response.getTitleMessage()));
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and exceptions thrown while handling the reply end up
                            // here. Both message fields are set to e.getMessage(), which may be
                            // null.
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure(new TelveTroMessage(e.getMessage(), e.getMessage()));
                            }
                        }
                    }
                };
                // The Request carries requestCallback, so transport errors arrive at onError and
                // replies arrive at onCompleted.
                Request.execute(new Request(url, method, headers, body, params, paths, files, requestCallback, context));
            }
        }

        /**
         * Does nothing by default, so a task that doesn't override it reports nothing on success.
         */
        protected void onPostSendRequest(Result result, TelveTroMessage message) {

        }
    }


}
