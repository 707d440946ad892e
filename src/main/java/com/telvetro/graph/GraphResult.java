package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * The result block of every response. The server sends success as "true" or "false", which Gson
 * reads into the boolean.
 */
public class GraphResult {

    @Expose
    private boolean success;

    @Expose
    private String cause;

    @Expose
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getCause() {
        return cause;
    }

    public String getMessage() {
        return message;
    }
}
