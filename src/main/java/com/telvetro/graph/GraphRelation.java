/*
 * Adds an exposed integer sort to BaseLookupGraph; it stays 0 until set.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphRelation extends BaseLookupGraph {

    @Expose private int sort;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
