/*
 * Car model with a string id and a display name, both fixed in the constructor and marked for
 * Gson.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class CarModel {

    @Expose
    private String id;
    @Expose
    private String name;

    public CarModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
