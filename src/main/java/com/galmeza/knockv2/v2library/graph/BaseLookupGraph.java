/*
 * Gson fills the four lookup keys, and Parcelable lets an entry travel in an Intent or Bundle
 * between screens. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order: id, name, active flag, then logo. If one side changes, every later field reads the
 * wrong data.
 */
package com.galmeza.knockv2.v2library.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A lookup entry (province, insurer, brand, model, picture type): id, name, is_active and, for
 * those that have one, a logo URL. Subclasses parcel these fields first, then their own.
 */
public class BaseLookupGraph implements Parcelable {
    @SerializedName("id")
    protected String id;
    @SerializedName("name")
    protected String name;
    @SerializedName("is_active")
    protected boolean isActive;
    @SerializedName("logo")
    protected String logo;

    public BaseLookupGraph() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The flag is written as a single byte, 1 or 0. The reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.logo);
    }

    /**
     * Protected so that a subclass can call super(in) before it reads its own fields.
     */
    protected BaseLookupGraph(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isActive = in.readByte() != 0;
        this.logo = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild entries. It always builds a plain
     * BaseLookupGraph, so a subclass needs its own CREATOR to come back as that subclass.
     */
    public static final Creator<BaseLookupGraph> CREATOR = new Creator<BaseLookupGraph>() {
        @Override
        public BaseLookupGraph createFromParcel(Parcel source) {
            return new BaseLookupGraph(source);
        }

        @Override
        public BaseLookupGraph[] newArray(int size) {
            return new BaseLookupGraph[size];
        }
    };
}
