/*
 * Pairs the device description with the Authenticate credentials. The constructor only stores the
 * two references, and Gson writes them as the device and auth keys of the request body.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignIn.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.google.gson.annotations.Expose;

/**
 * Signs in with auth, or anonymously when auth is null.
 */
public class SignInRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;

    public SignInRequest(Device device, Authenticate auth) {
        this.device = device;
        this.auth = auth;
    }
}
