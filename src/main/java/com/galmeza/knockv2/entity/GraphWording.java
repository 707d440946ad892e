/*
 * Holder that pairs a GraphWordClaim with a GraphWordCommon through plain getters and setters;
 * both stay null until set, and nothing here checks them.
 */
package com.galmeza.knockv2.entity;

import com.galmeza.knockv2.v2library.graph.GraphWordClaim;
import com.galmeza.knockv2.v2library.graph.GraphWordCommon;

public class GraphWording {

    private GraphWordClaim claim;
    private GraphWordCommon common;


    public GraphWordClaim getClaim() {
        return claim;
    }

    public void setClaim(GraphWordClaim claim) {
        this.claim = claim;
    }

    public GraphWordCommon getCommon() {
        return common;
    }

    public void setCommon(GraphWordCommon common) {
        this.common = common;
    }
}
