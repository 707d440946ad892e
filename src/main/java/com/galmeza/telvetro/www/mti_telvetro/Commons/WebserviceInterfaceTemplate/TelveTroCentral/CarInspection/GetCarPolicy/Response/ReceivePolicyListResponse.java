package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.GetCarPolicy.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

/**
 * A page of the list. While haveMore is true, the next page is asked for with criteria.
 */
public class ReceivePolicyListResponse {

    @Expose
    private Result result;
    @Expose
    private Policy[] policies;
    @Expose
    private boolean haveMore;
    @Expose
    private String criteria;

    public Result getResult() {
        return result;
    }

    public Policy[] getPolicies() {
        return policies;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public String getCriteria() {
        return criteria;
    }
}
