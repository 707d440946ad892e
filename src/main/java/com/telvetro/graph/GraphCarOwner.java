/*
 * Holds a car owner's first name, last name and mobile number as mutable fields. Unlike Owner it
 * has setters, so an instance can be built empty and filled one field at a time.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphCarOwner {

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String mobile;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
