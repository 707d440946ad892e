/*
 * Holds the device and authentication values that every request subclass carries. The fields are
 * private, so subclasses fill them through the setters here.
 */
package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.google.gson.annotations.Expose;

/**
 * Remote API request base class.
 */
public class BaseRequest {

    /**
     * Exposed to Gson and left null until setDevice is called.
     */
    @Expose
    private GraphDevice device;

    @Expose
    private GraphAuthentication auth;

    public GraphDevice getDevice() {
        return device;
    }

    public void setDevice(GraphDevice device) {
        this.device = device;
    }

    public GraphAuthentication getAuth() {
        return auth;
    }

    public void setAuth(GraphAuthentication auth) {
        this.auth = auth;
    }
}
