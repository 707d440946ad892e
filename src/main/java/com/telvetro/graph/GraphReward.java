package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * Reward balance: the income earned from inspections and how many inspections earned it.
 */
public class GraphReward {

    @Expose
    private double amount;

    @Expose
    private int count;

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }
}
