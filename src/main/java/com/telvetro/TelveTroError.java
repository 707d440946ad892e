package com.telvetro;

/**
 * Failure reported to a callback: the server's cause code (null for transport errors) and its
 * message. Not a Throwable, so getCause() can return the server's code.
 */
public class TelveTroError {

    private String cause;
    private String message;

    public TelveTroError(String message) {
        this.message = message;
    }

    public TelveTroError(String cause, String message) {
        this.cause = cause;
        this.message = message;
    }

    public String getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }
}
