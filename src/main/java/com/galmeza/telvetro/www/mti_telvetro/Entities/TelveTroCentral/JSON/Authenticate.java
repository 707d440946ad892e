/*
 * Carries a username and password pair that Gson can serialize through the exposed fields, and can
 * also render itself by hand as a JSON fragment.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

public class Authenticate {

    @Expose
    public String username;

    @Expose
    public String password;

    /**
     * Starts both fields as empty strings rather than null.
     */
    public Authenticate() {
        this.username = "";
        this.password = "";
    }

    public Authenticate(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Builds a keyed fragment with no outer braces. For example, user a and password b give "auth"
     * : {  "username" : "a",  "password" : "b"}, and a null field is written as the quoted text
     * NULL.
     */
    public String toJson() {
        String json = "\"auth\" : " + "{";
        json += "  \"username\" : \"" + (username == null ? "NULL" : username) + "\",";
        json += "  \"password\" : \"" + (password == null ? "NULL" : password) + "\"";
        json += "}";
        return json;
    }
}
