/*
 * Holds the single secret_key string that Gson reads from a result object. It is null if the key
 * is absent.
 */
package com.galmeza.knockv2.v2library.response;

import com.google.gson.annotations.SerializedName;

public class SecretKeyResponse {
    @SerializedName("secret_key")
    private String secretKey;

    public String getSecretKey() {
        return secretKey;
    }
}
