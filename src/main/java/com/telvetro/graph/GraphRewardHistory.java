/*
 * Read-only reward row filled by Gson: its id, amount, the created text left unparsed, and the
 * policy the reward belongs to.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * One reward entry: the income for one submitted inspection.
 */
public class GraphRewardHistory {

    @Expose
    private long id;

    @Expose
    private double amount;

    @Expose
    private String created;

    @Expose
    private GraphPolicy policy;

    public long getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreated() {
        return created;
    }

    public GraphPolicy getPolicy() {
        return policy;
    }
}
