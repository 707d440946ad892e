/*
 * Makes sure a library secret key is available before the caller continues. On construction it
 * checks the default shared preferences, then either reports success at once or requests a key
 * through AuthenticationModel and passes the outcome to the supplied Callback.
 */
package com.galmeza.knockv2.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.model.AuthenticationModel;

public class GetSecretKey {

    private Context context;
    private SharedPreferences preferences;
    private Callback callback;

    /**
     * The check runs inside the constructor, so when a key is already stored the callback fires
     * before the constructor returns.
     */
    public GetSecretKey(Context context, Callback callback) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.context = context;
        this.callback = callback;
        checkHaveSecretKey();
    }

    private void checkHaveSecretKey(){
        // A missing key and a stored empty string are treated alike, because the default passed in
        // is also empty.
        if("".equals(preferences.getString("claim_id_library_secret_key","")))
            getSecretKey();
        else {
            if(callback != null)
                callback.onSuccess(new TelveTroMessage());
        }
    }

    private void getSecretKey(){
        // The outcome arrives through SecretKeyCallback rather than as a return value.
        new AuthenticationModel(context).getSecretKey("YOUR_CLIENT_ID", "api.consumer", new AuthenticationModel.SecretKeyCallback() {
            @Override
            public void onSuccess(String secretKey) {
                // Success hands the callback a fresh TelveTroMessage; failure passes the received
                // message on. A null callback simply gets no notification.
                if(callback != null)
                    callback.onSuccess(new TelveTroMessage());
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                if(callback != null)
                    callback.onFailure(message);
            }
        });
    }

}
