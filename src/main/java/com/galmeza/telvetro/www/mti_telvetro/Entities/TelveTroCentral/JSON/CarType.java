/*
 * Car type keyed by an int id rather than a string, with its name; both are set once in the
 * constructor.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class CarType {

    @Expose
    private int id;
    @Expose
    private String name;

    public CarType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
