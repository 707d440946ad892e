/*
 * Holds the reply to a single-claim request as a Result plus the Claim. Both fields are @Expose,
 * so Gson reads and writes them even when unannotated fields are excluded.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetSingleNonAccidentClaim.GetNonAccidentClaimList.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class ReceiveSingleClaimResponse {

    @Expose
    private Result result;

    @Expose
    private Claim claim;

    /**
     * Stores rs as the result and cl as the claim, with no null checks.
     */
    public ReceiveSingleClaimResponse(Result rs, String message, boolean success, Claim cl){

        result = rs;

        claim = cl;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Claim getClaim() {
        return claim;
    }

    public void setClaim(Claim claim) {
        this.claim = claim;
    }


}
