package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;

/**
 * An insurance company. The logo is a picture held for display only; transient keeps it out of
 * the JSON.
 */
public class Insurance {

    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private String phone;

    private transient Bitmap logo;

    public Insurance() {
    }

    public Insurance(int id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }
}
