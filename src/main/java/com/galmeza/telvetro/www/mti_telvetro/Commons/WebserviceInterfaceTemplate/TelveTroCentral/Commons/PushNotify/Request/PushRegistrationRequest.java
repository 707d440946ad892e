/*
 * Request body only, with no getters: Gson writes the keys device, auth, id and sandbox.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.PushNotify.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.google.gson.annotations.Expose;

/**
 * Subscribes the device's push registration id to the user's notices.
 */
public class PushRegistrationRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private String id;
    @Expose
    private boolean sandbox;

    public PushRegistrationRequest(Device device, Authenticate auth, String id) {
        this.device = device;
        this.auth = auth;
        this.id = id;
        // The only constructor sets sandbox to false, so every request built here sends sandbox
        // false.
        this.sandbox = false;
    }
}
