package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

/**
 * A subdistrict read from Tambol.csv: its id (the first four digits are its amphur id), name and
 * postcode.
 */
public class Tambol {

    private String id;
    private String name;
    private String postcode;

    public Tambol(String id, String name, String postcode) {
        this.id = id;
        this.name = name;
        this.postcode = postcode;
    }

    public String getName() {
        return name;
    }
}
