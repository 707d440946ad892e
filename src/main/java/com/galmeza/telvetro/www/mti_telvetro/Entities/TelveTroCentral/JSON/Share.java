/*
 * Groups who an alert is shared with: a service name plus social, friends and groups objects. The
 * constructor sets all four once, and no getter reads them back.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * Who an alert is shared with.
 */
public class Share {

    @Expose
    private String service;
    @Expose
    private Social social;
    @Expose
    private Friends friends;
    @Expose
    private Groups groups;

    public Share(String service, Social social, Friends friends, Groups groups) {
        this.service = service;
        this.social = social;
        this.friends = friends;
        this.groups = groups;
    }
}
