package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * Status lookup of a policy, claim, damage or part. Ids are codes such as "1006" or "APPR".
 */
public class Status {

    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String note;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }
}
