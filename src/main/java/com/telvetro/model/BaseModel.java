/*
 * Base for the request models. The constructor reads the server base URL from default shared
 * preferences; subclasses build a request, append an endpoint path to domain and pass both to
 * sendRequest with a typed callback. Errors reach callback.onFailure, and a completed reply
 * reaches a per-call OnSuccessfullyCompleted hook that casts it and calls the typed callback.
 */
package com.telvetro.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telvetro.BaseCallback;
import com.telvetro.TelveTroError;
import com.telvetro.Request;
import com.telvetro.Response;
import com.telvetro.internal.Constants;
import com.telvetro.request.BaseRequest;
import com.telvetro.response.BaseResponse;

public class BaseModel {
    protected Context context;
    protected String domain;

    public BaseModel(Context context) {
        this.context = context;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Read once per instance, so a later change to the preference only affects models created
        // afterwards; when the key is unset, domain is empty and URLs are the bare paths.
        domain = pref.getString(Constants.PREF_DOMAIN_URL, "");
    }

    protected <T extends BaseRequest, U extends BaseCallback> void sendRequest(T req, Response resp, String urlStr, final U callback, final OnSuccessfullyCompleted onSuccessfullyCompleted) {
        Request request = new Request<>(urlStr, req, resp, new Request.Callback() {
            @Override
            public void onError(TelveTroError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onCompleted(BaseResponse resp) {
                // Success is only forwarded when a callback exists, so passing a null callback
                // silences both outcomes.
                if (callback != null && onSuccessfullyCompleted != null) {
                    onSuccessfullyCompleted.onSuccess(resp);
                }
            }
        });
        Request.execute(request);
    }

    protected interface OnSuccessfullyCompleted {
        <T extends BaseResponse> void onSuccess(T response);
    }
}
