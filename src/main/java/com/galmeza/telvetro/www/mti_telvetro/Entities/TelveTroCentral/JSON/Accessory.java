/*
 * Accessory entity mapped by Gson. Its @Expose marks take effect only when the Gson instance is
 * built with excludeFieldsWithoutExposeAnnotation.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * Accessory of a car or an inspection: a photographed added or modified part.
 */
public class Accessory {
    @Expose
    private int id;
    @Expose
    private String desc;
    @Expose
    private Location location;
    @Expose
    private int revision;
    @Expose
    private int seq;
    @Expose
    private Status status;
    @Expose
    private Link links;

    /**
     * Sets only desc, location and seq. id, revision, status and links stay 0 or null unless Gson
     * fills them when it parses an object; location has no getter.
     */
    public Accessory(String desc, Location location, int seq) {
        this.desc = desc;
        this.location = location;
        this.seq = seq;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getRevision() {
        return revision;
    }

    public int getSeq() {
        return seq;
    }

    public Status getStatus() {
        return status;
    }

    public Link getLinks() {
        return links;
    }
}
