/*
 * A latitude and longitude as doubles. The empty constructor leaves both at 0.0, which is a real
 * coordinate and cannot be told apart from a missing one.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphLocation {

    @Expose
    private double latitude;

    @Expose
    private double longitude;

    public GraphLocation() {
    }

    public GraphLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
