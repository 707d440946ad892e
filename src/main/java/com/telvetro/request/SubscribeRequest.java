/*
 * Request with an id and a sandbox flag. It has no constructor taking device and authentication,
 * so those base fields start null until their setters are called.
 */
package com.telvetro.request;

import com.google.gson.annotations.Expose;

public class SubscribeRequest extends BaseRequest {

    @Expose
    private String id;
    @Expose
    private boolean sandbox;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public boolean isSandbox() {
        return sandbox;
    }
    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

}
