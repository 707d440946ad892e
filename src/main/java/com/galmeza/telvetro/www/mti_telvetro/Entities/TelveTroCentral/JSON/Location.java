/*
 * Holds a position as coordinate texts for a request body. The two-argument constructor leaves
 * accuracy null, and the three-argument one sets all three fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * A position, as the texts of its coordinates.
 */
public class Location {

    @Expose
    private String latitude;
    @Expose
    private String longitude;
    @Expose
    private String accuracy;

    public Location(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Location(String latitude, String longitude, String accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
