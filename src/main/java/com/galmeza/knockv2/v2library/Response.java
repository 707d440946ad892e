/*
 * Gson fills the four envelope keys into fields that have no setters. T is the class the caller
 * names for the result object. Gson needs the full generic type, such as a TypeToken, to parse
 * result as T; given only the raw Response class, it leaves result as a generic map.
 */
package com.galmeza.knockv2.v2library;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: {"status_code":"200","title_message":…,"body_message":…,"result":{…}}.
 * Status codes are strings (internal.Constants: "200" OK, "401" secret key expired, …).
 */
public class Response<T> {
    /**
     * Kept as a string, so it must be compared with equals against the string codes, never as a
     * number.
     */
    @SerializedName("status_code")
    private String statusCode;
    @SerializedName("title_message")
    private String titleMessage;
    @SerializedName("body_message")
    private String bodyMessage;
    @SerializedName("result")
    private T result;

    public String getStatusCode() {
        return statusCode;
    }

    public String getTitleMessage() {
        return titleMessage;
    }

    public String getBodyMessage() {
        return bodyMessage;
    }

    public T getResult() {
        return result;
    }
}
