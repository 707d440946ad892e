/*
 * Models the app's user for Gson, with one constructor for each sign-up path and getters and
 * setters for the profile. The no-argument constructor leaves every field at its default, id 0 and
 * the rest null, until Gson fills them from a reply or setters do. The Facebook constructor sets
 * facebook but no password, and the e-mail constructor sets password but no facebook. Neither
 * constructor touches id, auth or links.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * The app's user as the server knows him. auth holds the credentials the server hands out at
 * sign-in; password is only sent when signing up.
 */
public class User {

    /**
     * An int, so a user the server has not yet numbered reads 0, not null. It has no setter, so
     * only deserialization gives it a value.
     */
    @Expose
    private int id;
    @Expose
    private Address address;
    @Expose
    private Authenticate auth;
    @Expose
    private String birthday;
    @Expose
    private String email;
    @Expose
    private Facebook facebook;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private Link links;
    @Expose
    private String mobile;
    /**
     * Only the e-mail sign-up constructor assigns it, and no getter or setter reads or writes it.
     */
    @Expose
    private String password;

    /**
     * Used when a caller fills the object through setters, or when Gson builds it.
     */
    public User() {
    }

    /**
     * Sign-up through Facebook.
     */
    public User(Address address, String birthday, String email, Facebook facebook, String firstName,
                String lastName, String mobile) {
        this.address = address;
        this.birthday = birthday;
        this.email = email;
        this.facebook = facebook;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
    }

    /**
     * Sign-up with e-mail and password.
     */
    public User(String firstName, String lastName, Address address, String birthday, String mobile,
                String email, String password) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.birthday = birthday;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Authenticate getAuth() {
        return auth;
    }

    public void setAuth(Authenticate auth) {
        this.auth = auth;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public Link getLinks() {
        return links;
    }

    public void setLinks(Link links) {
        this.links = links;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
