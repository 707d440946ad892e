/*
 * Wraps one exposed string field, and isAll returns that string rather than a boolean.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Friends {

    @Expose
    private String all;

    public Friends(String all) {
        this.all = all;
    }

    public String isAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }
}
