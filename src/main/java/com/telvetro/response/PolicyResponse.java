/*
 * Response holding one exposed policy object on top of the inherited result. The policy stays null
 * until set.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphPolicy;
import com.google.gson.annotations.Expose;

/**
 * Class response from API for policy select.
 */
public class PolicyResponse extends BaseResponse {
    @Expose
    private GraphPolicy policy;

    public GraphPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(GraphPolicy policy) {
        this.policy = policy;
    }

}
