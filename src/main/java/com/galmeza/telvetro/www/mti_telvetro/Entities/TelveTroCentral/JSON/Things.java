package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * One entry of a request's things list: a resource name, "?fields=", and the fields to return,
 * e.g. "car?fields=id".
 */
public class Things {

    @Expose
    private String query;

    public Things(String query) {
        this.query = query;
    }
}
