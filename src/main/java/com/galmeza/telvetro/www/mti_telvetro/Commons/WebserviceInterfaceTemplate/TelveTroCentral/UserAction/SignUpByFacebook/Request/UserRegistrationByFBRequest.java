/*
 * Sends only a device and a user. The constructor stores both references as given, and there is no
 * auth field, so anything beyond the device has to travel inside user.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignUpByFacebook.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.google.gson.annotations.Expose;

/**
 * Signs in, or up, with the Facebook account the user carries.
 */
public class UserRegistrationByFBRequest {

    @Expose
    private Device device;
    @Expose
    private User user;

    public UserRegistrationByFBRequest(Device device, User user) {
        this.device = device;
        this.user = user;
    }
}
