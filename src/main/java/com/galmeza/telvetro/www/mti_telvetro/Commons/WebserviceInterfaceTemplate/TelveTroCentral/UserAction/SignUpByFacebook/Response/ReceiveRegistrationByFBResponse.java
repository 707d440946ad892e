/*
 * Gson fills this from the reply to the Facebook request: result holds the outcome and user the
 * returned User. Missing keys leave null fields, which the getters return unchanged.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.UserAction.SignUpByFacebook.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.User;
import com.google.gson.annotations.Expose;

public class ReceiveRegistrationByFBResponse {

    @Expose
    private Result result;
    @Expose
    private User user;

    public Result getResult() {
        return result;
    }

    public User getUser() {
        return user;
    }
}
