/*
 * Holds a status code, title and body as plain strings with no setters. The two-argument
 * constructor leaves the status code null. The field names spell the envelope keys directly, so a
 * Gson parse with default naming maps them without annotations.
 */
package com.galmeza.knockv2.v2library;

/**
 * A server or client message: the envelope's status_code, title_message and body_message.
 */
public class TelveTroMessage {
    private String status_code;
    private String title_message;
    private String body_message;

    public TelveTroMessage() {
    }

    /**
     * Takes the body before the title, and both are strings, so a call with the two swapped still
     * compiles.
     */
    public TelveTroMessage(String statusCode, String bodyMessage, String titleMessage) {
        this.status_code = statusCode;
        this.body_message = bodyMessage;
        this.title_message = titleMessage;
    }

    public TelveTroMessage(String titleMessage, String bodyMessage) {
        this.title_message = titleMessage;
        this.body_message = bodyMessage;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getTitleMessage() {
        return title_message;
    }

    public String getBodyMessage() {
        return body_message;
    }
}
