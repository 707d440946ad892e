/*
 * Driver record for Gson, built whole in a single constructor. It has no getters or setters, so
 * its values cannot change or be read back through this class.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * The driver named in a non-accident claim.
 */
public class Driver {

    @Expose
    private Address address;
    @Expose
    private String birthday;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String licenseNo;
    @Expose
    private boolean isOwner;
    @Expose
    private String mobile;
    @Expose
    private Relation relation;

    /**
     * Copies all eight arguments unchanged. birthday is plain text with no format check, and
     * isOwner is stored next to relation with no check that the two agree.
     */
    public Driver(Address address, String birthday, String firstName, String lastName, String licenseNo,
                  boolean isOwner, String mobile, Relation relation) {
        this.address = address;
        this.birthday = birthday;
        this.firstName = firstName;
        this.lastName = lastName;
        this.licenseNo = licenseNo;
        this.isOwner = isOwner;
        this.mobile = mobile;
        this.relation = relation;
    }
}
