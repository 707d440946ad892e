/*
 * Bundles the five objects a profile save sends. Gson serializes each field under its own name as
 * device, image, insurance, user and auth.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Insurance;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.google.gson.annotations.Expose;

/**
 * Saves the user's profile. A null image sends no picture.
 */
public class SendEditUserProfileRequest {

    @Expose
    private Device device;
    @Expose
    private Image image;
    @Expose
    private Insurance insurance;
    @Expose
    private User user;
    @Expose
    private Authenticate auth;

    /**
     * No argument is checked or copied. Each reference, null included, is stored as passed, so
     * whatever state those objects have at serialization time is what goes out.
     */
    public SendEditUserProfileRequest(Device device, Image image, Insurance insurance, User user, Authenticate auth) {
        this.device = device;
        this.image = image;
        this.insurance = insurance;
        this.user = user;
        this.auth = auth;
    }
}
