/*
 * Holds one named area with a string id, a display name and an optional list of Tambol entries. It
 * can be built empty, from id and name, or with its list, and accessors read and replace each
 * field.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import java.util.ArrayList;

public class Amphur {

    private String id;
    private String name;
    private ArrayList<Tambol> tambols;

    public Amphur() {
    }

    public Amphur(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getTambols.
     */
    public Amphur(String id, String name, ArrayList<Tambol> tambols) {
        this.id = id;
        this.name = name;
        this.tambols = tambols;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Tambol> getTambols() {
        return tambols;
    }

    public void setTambols(ArrayList<Tambol> tambols) {
        this.tambols = tambols;
    }
}
