package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * One field selection of a request, such as "car?fields=id,licenseNo".
 */
public class GraphThings {

    @Expose
    private String query;

    public GraphThings(String query) {
        this.query = query;
    }
}
