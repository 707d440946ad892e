/*
 * Holds one code for Gson; the no-argument constructor sets it to empty text instead of null, and
 * nothing here reads it back.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class DeviceCountry {

    @Expose
    private String code;

    public DeviceCountry() {
        this.code = "";
    }

    public DeviceCountry(String code) {
        this.code = code;
    }
}
