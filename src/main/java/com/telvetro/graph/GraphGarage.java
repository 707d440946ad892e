/*
 * Read-only garage record filled by Gson: id, name, address, phone, an optional distance and a
 * location. Each field has a getter and none has a setter.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphGarage {

    @Expose
    private long id;

    @Expose
    private String name;

    @Expose
    private String address;

    @Expose
    private String phone;

    /**
     * Kilometres from the searched location; absent when the search had none.
     */
    @Expose
    private Double distance;

    @Expose
    private GraphLocation location;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns null rather than 0 when the reply had no distance, so unboxing it without a check
     * throws.
     */
    public Double getDistance() {
        return distance;
    }

    public GraphLocation getLocation() {
        return location;
    }
}
