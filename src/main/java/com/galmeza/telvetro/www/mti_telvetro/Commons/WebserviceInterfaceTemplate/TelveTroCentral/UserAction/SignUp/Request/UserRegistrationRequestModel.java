/*
 * Carries a sign-up body of device, image, insurance and user. The constructor stores each
 * reference unchanged, and Gson serializes each field under its own name.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignUp.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.google.gson.annotations.Expose;

/**
 * Signs up a user with his e-mail and password. A null image sends no picture.
 */
public class UserRegistrationRequestModel {

    @Expose
    private Device device;
    @Expose
    private Image image;
    @Expose
    private Insurance insurance;
    @Expose
    private User user;

    /**
     * Takes no Authenticate, unlike SendEditUserProfileRequest, so this body has no auth key at
     * all.
     */
    public UserRegistrationRequestModel(Device device, Image image, Insurance insurance, User user) {
        this.device = device;
        this.image = image;
        this.insurance = insurance;
        this.user = user;
    }
}
