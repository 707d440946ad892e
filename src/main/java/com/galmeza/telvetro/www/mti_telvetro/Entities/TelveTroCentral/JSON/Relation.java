package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * How the driver is related to the insured.
 */
public class Relation {

    @Expose
    private String id;
    @Expose
    private String name;

    public Relation(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
