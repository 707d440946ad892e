/*
 * Creator's first and last name; with no constructor or setters, only Gson parsing fills them.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Creator {

    @Expose
    private String firstName;
    @Expose
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
