/*
 * Holds a language tag and a country code exposed to Gson.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Common {

    @Expose
    private String language;
    @Expose
    private String country;

    public Common(String language, String country) {
        this.language = language;
        this.country = country;
    }

    /**
     * Defaults to language en-US and country TH when none are given.
     */
    public Common() {
        language = "en-US";
        country  = "TH";
    }
}
