package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.ForgotPassword.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.google.gson.annotations.Expose;

/**
 * Asks the server to reset the password of the account with this e-mail.
 */
public class ForgotPasswordRequestModel {

    @Expose
    private Device device;
    @Expose
    private String email;

    public ForgotPasswordRequestModel(Device device, String email) {
        this.device = device;
        this.email = email;
    }
}
