package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * The Facebook account a user signs up with, and its access token.
 */
public class Facebook {

    @Expose
    private String id;
    @Expose
    private String email;
    @Expose
    private String token;

    public Facebook(String id, String email, String token) {
        this.id = id;
        this.email = email;
        this.token = token;
    }
}
