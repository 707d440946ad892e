/*
 * Requests master data with a criteria string and an array of things, in addition to the base
 * device and authentication. The constructor fills the base fields through their setters.
 */
package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphThings;
import com.google.gson.annotations.Expose;

/**
 * Master service request.
 */
public class MasterDataRequest extends BaseRequest {

    @Expose
    private GraphThings[] things;

    @Expose
    private String criteria;

    public MasterDataRequest(GraphDevice device, GraphAuthentication authentication) {
        super.setDevice(device);
        super.setAuth(authentication);
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public GraphThings[] getThings() {
        return things;
    }

    /**
     * Stores the given array reference without copying it.
     */
    public void setThings(GraphThings[] things) {
        this.things = things;
    }

}
