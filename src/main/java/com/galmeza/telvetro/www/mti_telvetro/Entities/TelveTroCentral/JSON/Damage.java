/*
 * Describes one damage entry exposed to Gson: id, description, revision, sequence, status,
 * location, part, timestamps and links, plus an in-memory Bitmap that never reaches the JSON. Five
 * constructors fill different subsets, two of them also taking a Bitmap, and fields not passed
 * stay null or zero. Accessors read and replace fields directly.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;

public class Damage {

    @Expose
    public int id;
    @Expose
    public String desc;
    /**
     * Revision and seq are plain ints with no range checks, and 0 is also what an unset value
     * looks like.
     */
    @Expose
    public int revision;
    @Expose
    public int seq;
    @Expose
    public Status status;
    @Expose
    public Location location;
    @Expose
    public String part;
    public transient Bitmap bmpDamage;
    @Expose
    public String created;
    @Expose
    public String lastedUpdate;
    @Expose
    public Link links;

    /**
     * Sets identity, revision, sequence and status, while location, part and links stay null.
     */
    public Damage(int id, String desc, int revision, int seq, Status status) {
        this.id = id;
        this.desc = desc;
        this.revision = revision;
        this.seq = seq;
        this.status = status;
    }

    /**
     * Takes no id, so id and revision stay 0 and status stays null.
     */
    public Damage(String desc, Location location, String part, int seq) {
        this.desc = desc;
        this.location = location;
        this.part = part;
        this.seq = seq;
    }

    /**
     * Works like the previous constructor and also keeps the bitmap, which lives only in memory.
     */
    public Damage(String desc, Location location, String part, int seq, Bitmap bmpDamage ) {
        this.desc = desc;
        this.location = location;
        this.part = part;
        this.seq =  seq;
        this.bmpDamage =  bmpDamage;
    }

    /**
     * Sets every exposed field, and bmpDamage stays null.
     */
    public Damage(String created, String desc, int id, String lastedUpdate, Link links, Location location, String part, int revision, int seq, Status status) {
        this.created = created;
        this.desc = desc;
        this.id = id;
        this.lastedUpdate = lastedUpdate;
        this.links = links;
        this.location = location;
        this.part = part;
        this.revision = revision;
        this.seq = seq;
        this.status = status;
    }

    /**
     * Works like the previous constructor but also keeps the given bitmap.
     */
    public Damage(String created, String desc, int id, String lastedUpdate, Link links, Location location, String part, int revision, int seq, Status status, Bitmap bmp) {
        this.created = created;
        this.desc = desc;
        this.id = id;
        this.lastedUpdate = lastedUpdate;
        this.links = links;
        this.location = location;
        this.part = part;
        this.revision = revision;
        this.seq = seq;
        this.status = status;
        this.bmpDamage =  bmp;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastedUpdate() {
        return lastedUpdate;
    }

    public void setLastedUpdate(String lastedUpdate) {
        this.lastedUpdate = lastedUpdate;
    }

    public Link getLinks() {
        return links;
    }

    public void setLinks(Link links) {
        this.links = links;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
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

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Returns a bitmap only if a constructor or setter supplied one; after deserialization it is
     * null.
     */
    public Bitmap getBmpDamage() {
        return bmpDamage;
    }

    public void setBmpDamage(Bitmap bmpDamage) {
        this.bmpDamage = bmpDamage;
    }


}
