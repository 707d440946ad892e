/*
 * Wraps a country code set once by the constructor, with no getter.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphCountry {

    @Expose
    private String code;

    public GraphCountry(String code) {
        this.code = code;
    }
}
