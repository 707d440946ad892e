/*
 * Wraps one GraphLert under the key lert; getLert returns null when none was set.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphLertParam {

    @Expose private GraphLert lert;

    public GraphLert getLert() {
        return lert;
    }

    public void setLert(GraphLert lert) {
        this.lert = lert;
    }
}
