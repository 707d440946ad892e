package com.galmeza.knockv2.v2library;

/**
 * An error of the MQTT connection, handed to RequestMqttAsyncTask.callbackConnecting.onFailure.
 */
public class TelveTroError {
    private final String message;

    public TelveTroError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
