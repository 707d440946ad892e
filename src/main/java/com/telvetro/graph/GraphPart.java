/*
 * Part record whose description and sequence can be changed through setters. Id, links and status
 * are read-only, and location and revision have no accessor.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * A photographed body part of an inspected car.
 */
public class GraphPart {

    @Expose
    private long id;

    @Expose
    private String desc;

    @Expose
    private GraphLink links;

    @Expose
    private GraphLocation location;

    @Expose
    private int revision;

    @Expose
    private int seq;

    @Expose
    private GraphStatus status;

    public long getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * An int, so a part whose reply had no seq reads 0.
     */
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public GraphLink getLinks() {
        return links;
    }

    public GraphStatus getStatus() {
        return status;
    }
}
