/*
 * User record for sign-in, sign-up and profile calls, filled by Gson or built by callers through
 * setters. password has a setter but no getter, so it only goes outward in requests, while id and
 * auth have getters only.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphUser {

    /**
     * A Long rather than a long, so an unset id stays null instead of reading 0.
     */
    @Expose
    private Long id;

    @Expose
    private GraphAuthentication auth;

    @Expose
    private String email;

    @Expose
    private String password;

    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String mobile;

    public GraphUser() {
    }

    /**
     * Boxes the given id into the Long field and leaves every other field null.
     */
    public GraphUser(long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public GraphAuthentication getAuth() {
        return auth;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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
