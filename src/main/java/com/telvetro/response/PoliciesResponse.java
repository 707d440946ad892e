/*
 * Response with a list of policies, a criteria string and a haveMore flag.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphPolicy;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PoliciesResponse extends BaseResponse {
    @Expose
    private String criteria;

    @Expose
    private boolean haveMore;

    @Expose
    private List<GraphPolicy> policies;

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<GraphPolicy> getPolicies() {
        // Creates and stores an empty list on first access when none was set, so callers never get
        // null and any items they add to it are kept.
        if (policies == null) {
            policies = new ArrayList<GraphPolicy>();
        }
        return policies;
    }

    public void setPolicies(List<GraphPolicy> policies) {
        this.policies = policies;
    }

}
