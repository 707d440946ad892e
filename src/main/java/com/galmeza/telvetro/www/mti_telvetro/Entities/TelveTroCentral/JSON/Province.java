package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * A province: its code (the server's id), its name and its master code, the first two digits of
 * its amphur ids. The amphurs are filled on demand from Amphur.csv, and province_district.json
 * gives the names of its districts.
 */
public class Province {

    @Expose
    private String id;
    @Expose
    private String name;

    private String master_id;
    private ArrayList<Amphur> amphurs;
    private String[] district;

    public Province(String code, String name, String master_id) {
        this.id = code;
        this.name = name;
        this.master_id = master_id;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMaster_id() {
        return master_id;
    }

    public ArrayList<Amphur> getAmphurs() {
        return amphurs;
    }

    public void setAmphurs(ArrayList<Amphur> amphurs) {
        this.amphurs = amphurs;
    }

    /**
     * Drops the amphur list, so a request that carries this province does not carry it.
     */
    public void clearAmphur() {
        this.amphurs = null;
    }

    public String[] getDistrict() {
        return district;
    }
}
