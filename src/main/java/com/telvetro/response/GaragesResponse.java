/*
 * Response with a list of garages, a criteria string and a haveMore flag. The flag is false unless
 * it is set.
 */
package com.telvetro.response;

import com.telvetro.graph.GraphGarage;
import com.google.gson.annotations.Expose;

import java.util.List;

public class GaragesResponse extends BaseResponse {
    @Expose
    private List<GraphGarage> garages;

    @Expose
    private String criteria;

    @Expose
    private boolean haveMore;

    /**
     * Returns the field as it is, so the result is null when no list was set, unlike the getter in
     * PoliciesResponse.
     */
    public List<GraphGarage> getGarages() {
        return garages;
    }

    public void setGarages(List<GraphGarage> garages) {
        this.garages = garages;
    }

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

}
