/*
 * Each image is both a Gson model and a Parcelable, so it can move between screens. writeToParcel
 * and the Parcel constructor handle the same fourteen fields in the same order. A new field must
 * be added at the same place in both, or every later field reads shifted data.
 */
package com.galmeza.knockv2.v2library.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a task (a damage photo or the signature), as stored locally and as the server's
 * task detail lists it.
 */
public class GraphTaskImage implements Parcelable {
    /**
     * id, parentId and pictureId are primitive longs, and seq is an int, so an absent key reads as
     * 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("path")
    private String path;
    @SerializedName("seq")
    private int seq;
    /**
     * Plain doubles. A photo with no location carries 0, 0, which is also a real point, so 0
     * cannot tell a missing location from a known one.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("parent_id")
    private long parentId;
    @SerializedName("picture_id")
    private long pictureId;
    @SerializedName("picture_token")
    private String picture_token;
    @SerializedName("damage_level_code")
    private String damage_level_code;
    @SerializedName("reject_comment")
    private String rejectComment;
    /**
     * A boxed Boolean keeps three states: true, false, and null when the key is absent or null.
     */
    @SerializedName("is_approved")
    private Boolean isApproved;
    /**
     * Typed as the base lookup class, so parsing and parceling keep only the id, name, active flag
     * and logo.
     */
    @SerializedName("type")
    private BaseLookupGraph type;

    public GraphTaskImage() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getPictureId() {
        return pictureId;
    }

    public void setPictureId(long pictureId) {
        this.pictureId = pictureId;
    }

    public String getPicture_token() {
        return picture_token;
    }

    public void setPicture_token(String picture_token) {
        this.picture_token = picture_token;
    }

    public String getDamage_level_code() {
        return damage_level_code;
    }

    public void setDamage_level_code(String damage_level_code) {
        this.damage_level_code = damage_level_code;
    }

    public String getRejectComment() {
        return rejectComment;
    }

    public void setRejectComment(String rejectComment) {
        this.rejectComment = rejectComment;
    }

    /**
     * Returns the boxed value. Unboxing it into a boolean throws NullPointerException when it is
     * null.
     */
    public Boolean isApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public BaseLookupGraph getType() {
        return type;
    }

    public void setType(BaseLookupGraph type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.path);
        dest.writeInt(this.seq);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.parentId);
        dest.writeLong(this.pictureId);
        dest.writeString(this.picture_token);
        dest.writeString(this.damage_level_code);
        dest.writeString(this.rejectComment);
        // writeValue tags the value with its type, so a null Boolean round-trips as null, which a
        // single byte could not carry.
        dest.writeValue(this.isApproved);
        // writeParcelable stores the class name and then that object's own fields. A null type is
        // written as a null marker.
        dest.writeParcelable(this.type, flags);
    }

    protected GraphTaskImage(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.path = in.readString();
        this.seq = in.readInt();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.parentId = in.readLong();
        this.pictureId = in.readLong();
        this.picture_token = in.readString();
        this.damage_level_code = in.readString();
        this.rejectComment = in.readString();
        // Reads back the tagged value from writeValue: null returns as null, and true and false
        // return as a Boolean.
        this.isApproved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Uses the stored class name and that class's CREATOR. A BaseLookupGraph comes back as a
        // BaseLookupGraph, and null comes back as null.
        this.type = in.readParcelable(BaseLookupGraph.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild single images and arrays of them.
     */
    public static final Creator<GraphTaskImage> CREATOR = new Creator<GraphTaskImage>() {
        @Override
        public GraphTaskImage createFromParcel(Parcel source) {
            return new GraphTaskImage(source);
        }

        @Override
        public GraphTaskImage[] newArray(int size) {
            return new GraphTaskImage[size];
        }
    };
}
