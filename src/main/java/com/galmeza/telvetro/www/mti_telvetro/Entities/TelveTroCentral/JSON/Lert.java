package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * An alert: its category, a picture (text, may be empty), where it happened and who it is shared
 * with.
 */
public class Lert {

    @Expose
    private String category;
    @Expose
    private String image;
    @Expose
    private Location location;
    @Expose
    private Share share;

    public Lert(String category, String image, Location location, Share share) {
        this.category = category;
        this.image = image;
        this.location = location;
        this.share = share;
    }
}
