/*
 * Carries the reply to an e-slip request as a Result paired with the Claim. Both fields are
 * @Expose, so Gson maps them even when unannotated fields are excluded.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.ESlip.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class ReceiveESlipResponseModel {

    @Expose
    private Result result;

    @Expose
    private Claim claim;

    /**
     * Stores the result and claim as given, without null checks.
     */
    public ReceiveESlipResponseModel(Result rs, Claim cl){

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
