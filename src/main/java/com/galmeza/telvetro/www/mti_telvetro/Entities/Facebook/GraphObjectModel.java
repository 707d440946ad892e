package com.galmeza.telvetro.www.mti_telvetro.Entities.Facebook;

/**
 * The user fields of Facebook's Graph "me" reply.
 */
public class GraphObjectModel {

    private String id;
    private String name;
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
