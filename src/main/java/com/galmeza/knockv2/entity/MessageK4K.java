/*
 * Builds JSON strings with Gson from a token, accept, busy and cancel flags and an optional
 * message. Each static getMessage overload fills a fresh instance and serializes it at once. The
 * flags go out under the snake_case keys given by SerializedName, while token and message keep
 * their field names.
 */
package com.galmeza.knockv2.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MessageK4K {

    private String token;
    @SerializedName("is_accept")
    private boolean isAccept;
    private String message;
    @SerializedName("is_busy")
    private boolean isBusy;
    @SerializedName("is_cancel")
    private boolean isCancel;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public void setAccept(boolean accept) {
        isAccept = accept;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isBusy() {
        return isBusy;
    }

    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    /**
     * Sets only token, accept and cancel: message stays null, which Gson leaves out by default,
     * and is_busy is written as false.
     */
    public static String getMessage(String token, boolean isAccept,boolean isCancel) {
        MessageK4K messageK4K = new MessageK4K();
        messageK4K.setToken(token);
        messageK4K.setAccept(isAccept);
        messageK4K.setCancel(isCancel);
        return new Gson().toJson(messageK4K);
    }

    /**
     * Sets token, accept, message and busy: is_cancel is written as false, and a null message is
     * left out of the JSON.
     */
    public static String getMessage(String token, boolean isAccept,String message,boolean isBusy) {
        MessageK4K messageK4K = new MessageK4K();
        messageK4K.setToken(token);
        messageK4K.setAccept(isAccept);
        messageK4K.setMessage(message);
        messageK4K.setBusy(isBusy);
        return new Gson().toJson(messageK4K);
    }
}
