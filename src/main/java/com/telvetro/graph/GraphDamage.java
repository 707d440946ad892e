/*
 * Damage record exchanged as JSON through Gson, with every field marked @Expose. It has the fields
 * of GraphAccessory except price, plus the strings part, created and lastedUpdate. getLinks,
 * getLocation and getStatus create and keep an empty object when the field is null, so they never
 * return null.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphDamage {

    //region Properties
    @Expose
    private String created;

    @Expose
    private String desc;

    @Expose
    private long id;

    /**
     * created and lastedUpdate are plain strings; no date parsing or format check happens here.
     */
    @Expose
    private String lastedUpdate;

    @Expose
    private GraphLink links;

    @Expose
    private GraphLocation location;

    @Expose
    private String part;

    /**
     * revision and seq stay 0 when the JSON omits them.
     */
    @Expose
    private int revision;

    @Expose
    private int seq;

    @Expose
    private GraphStatus status;
    //endregion

    //region Getter/Setter
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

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

    public String getLastedUpdate() {
        return lastedUpdate;
    }

    public void setLastedUpdate(String lastedUpdate) {
        this.lastedUpdate = lastedUpdate;
    }

    public GraphLink getLinks() {
        // A link filled in here is serialized afterward, since Gson writes non-null fields.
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

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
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
