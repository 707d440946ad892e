package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetNonAccidentClaimList.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

/**
 * A page of the list. While haveMore is true, the next page is asked for with criteria.
 */
public class ReceiveClaimListResponse {

    @Expose
    private Result result;
    @Expose
    private Claim[] claims;
    @Expose
    private boolean haveMore;
    @Expose
    private String criteria;

    public Result getResult() {
        return result;
    }

    public Claim[] getClaims() {
        return claims;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public String getCriteria() {
        return criteria;
    }
}
