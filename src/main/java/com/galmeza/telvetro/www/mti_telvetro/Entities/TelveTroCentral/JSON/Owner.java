/*
 * Carries a car owner's first name, last name and mobile number. The constructor sets them once
 * and getters read them back; there are no setters, so an instance never changes after it is
 * built.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * Owner of a car.
 */
public class Owner {

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String mobile;

    public Owner(String firstName, String lastName, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }
}
