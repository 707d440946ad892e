/*
 * Postal address mapped by Gson: a description, a postcode and a Province, each one readable and
 * replaceable through its own getter and setter.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Address {

    @Expose
    private String desc;
    @Expose
    private String postcode;
    @Expose
    private Province province;

    /**
     * Takes all three values as given, with no check for null or format.
     */
    public Address(String desc, String postcode, Province province) {
        this.desc = desc;
        this.postcode = postcode;
        this.province = province;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public Province getProvince() {
        return province;
    }

    public void setProvince(Province province) {
        this.province = province;
    }
}
