package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * The result block of every server reply. success is the text "true" or "false", and callers
 * compare it as a string.
 */
public class Result {

    @Expose
    private String success;
    @Expose
    private String message;
    @Expose
    private String cause;

    public Result(String success, String message, String cause) {
        this.success = success;
        this.message = message;
        this.cause = cause;
    }

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }
}
