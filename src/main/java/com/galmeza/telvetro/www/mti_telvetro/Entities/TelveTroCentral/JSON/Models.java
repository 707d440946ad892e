package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

/**
 * A car model as listed in initial_data.json, with the id of its brand.
 */
public class Models {

    private String id;
    private String name;
    private String brandID;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrandID() {
        return brandID;
    }
}
