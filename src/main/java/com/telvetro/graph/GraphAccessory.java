/*
 * Accessory record exchanged as JSON through Gson, with every field marked @Expose so all of them
 * are written when a request is serialized; getLinks, getLocation and getStatus never return null.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphAccessory {

    //region Properties
    @Expose
    private String desc;

    @Expose
    private long id;

    @Expose
    private GraphLink links;

    @Expose
    private GraphLocation location;

    /**
     * Price is kept as text exactly as received; nothing here parses it.
     */
    @Expose
    private String price;

    /**
     * Primitive fields stay 0 when the JSON omits them.
     */
    @Expose
    private int revision;

    @Expose
    private int seq;

    @Expose
    private GraphStatus status;

    //endregion

    //region Getter/Setter
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public GraphLink getLinks() {
        // Creates and keeps an empty GraphLink when none is set, so the field is non-null
        // afterward and Gson then serializes it instead of omitting it as it does with null.
        if (this.links == null) {
            this.links = new GraphLink();
        }
        return links;
    }

    public void setLinks(GraphLink links) {
        this.links = links;
    }

    public GraphLocation getLocation() {
        if (this.location == null) {
            this.location = new GraphLocation();
        }
        return location;
    }

    public void setLocation(GraphLocation location) {
        this.location = location;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public GraphStatus getStatus() {
        // Same create-on-read rule as getLinks.
        if (this.status == null) {
            this.status = new GraphStatus();
        }
        return status;
    }

    public void setStatus(GraphStatus status) {
        this.status = status;
    }
    //endregion
}
