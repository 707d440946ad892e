/*
 * A lookup entry that Gson can fill from JSON and Android can pass between components as a
 * Parcelable. It adds a numeric geoId and a title to the id and name held by BaseLookupGraph.
 * writeToParcel and the Parcel constructor extend the base class's own parcel layout by one
 * trailing int.
 */
package com.galmeza.knockv2.v2library.graph;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GraphProvince extends BaseLookupGraph implements Parcelable {
    @Expose
    @SerializedName("geo_id")
    private int geoId;

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GraphProvince(){

    }

    public GraphProvince( String id ) {
        this.id = id;
    }

    public GraphProvince( String id,String name ) {
        this.id = id;
        this.name = name;
    }

    public int getGeoId() {
        return geoId;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first and the Parcel constructor reads them first, so geoId must
        // stay last on both sides, or the values read after the base block come out shifted.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.geoId);
    }

    protected GraphProvince(Parcel in) {
        super(in);
        this.geoId = in.readInt();
    }

    public static final Creator<GraphProvince> CREATOR = new Creator<GraphProvince>() {
        @Override
        public GraphProvince createFromParcel(Parcel source) {
            return new GraphProvince(source);
        }

        @Override
        public GraphProvince[] newArray(int size) {
            return new GraphProvince[size];
        }
    };
}
