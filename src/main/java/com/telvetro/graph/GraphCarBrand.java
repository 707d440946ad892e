/*
 * Brand lookup row that adds a logo text to the inherited fields.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphCarBrand extends BaseLookupGraph {

    @Expose
    private String logo;

    public String getLogo() {
        return logo;
    }
}
