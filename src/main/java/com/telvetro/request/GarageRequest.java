/*
 * Carries the inputs for a garage search on top of the inherited device and authentication: a
 * keyword, an insurance company, a location, a criteria string and an array of things. The
 * constructor stores only device and authentication, and each other field stays null until its
 * setter is called.
 */
package com.telvetro.request;

import com.telvetro.graph.GraphAuthentication;
import com.telvetro.graph.GraphDevice;
import com.telvetro.graph.GraphInsuranceCompany;
import com.telvetro.graph.GraphLocation;
import com.telvetro.graph.GraphThings;
import com.google.gson.annotations.Expose;

public class GarageRequest extends BaseRequest {
    @Expose
    private GraphThings[] things;

    @Expose
    private String keyword;

    @Expose
    private GraphInsuranceCompany insurance;

    @Expose
    private GraphLocation location;

    @Expose
    private String criteria;

    /**
     * These values must go through the inherited setters because BaseRequest keeps the fields
     * private.
     */
    public GarageRequest(GraphDevice device, GraphAuthentication authentication) {
        super.setDevice(device);
        super.setAuth(authentication);
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public GraphInsuranceCompany getInsurance() {
        return insurance;
    }

    public void setInsurance(GraphInsuranceCompany insurance) {
        this.insurance = insurance;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public GraphLocation getLocation() {
        return location;
    }

    public void setLocation(GraphLocation location) {
        this.location = location;
    }

    public GraphThings[] getThings() {
        return things;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later changes to that array show up
     * in the request.
     */
    public void setThings(GraphThings[] things) {
        this.things = things;
    }

}
