/*
 * Holds a driver's first and last name for the e-slip, field for field the same as GraphDriver,
 * with plain getters and setters.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphDriverESlip {

    @Expose
    private String firstName;

    @Expose
    private String lastName;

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
}
