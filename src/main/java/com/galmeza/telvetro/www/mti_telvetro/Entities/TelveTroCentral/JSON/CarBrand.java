package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;

/**
 * A car brand. The logo is the brand's icon for the brand list; transient keeps it out of the
 * JSON.
 */
public class CarBrand {

    @Expose
    private String id;
    @Expose
    private String name;

    private transient Bitmap logo;

    public CarBrand(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public CarBrand(String id, String name, Bitmap logo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Bitmap getLogo() {
        return logo;
    }
}
