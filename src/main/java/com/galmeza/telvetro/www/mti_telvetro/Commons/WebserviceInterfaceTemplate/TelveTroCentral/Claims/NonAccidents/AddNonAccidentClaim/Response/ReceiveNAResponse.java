/*
 * Holds the reply to adding a non-accident claim: a Result paired with the Claim. Both fields
 * carry @Expose, so a Gson that skips unannotated fields still maps them to and from JSON.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class ReceiveNAResponse {

    @Expose
    public Result result;
    @Expose
    public Claim claim;

    /**
     * Stores both parts as given, with no null checks.
     */
    public ReceiveNAResponse(Result result, Claim claim){

        this.result = result;
        this.claim = claim;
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
