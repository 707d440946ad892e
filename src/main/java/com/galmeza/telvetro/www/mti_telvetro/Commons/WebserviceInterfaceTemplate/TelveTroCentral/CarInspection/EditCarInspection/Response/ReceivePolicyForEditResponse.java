/*
 * Gson target for the reply that loads a policy for editing a car inspection: the result and the
 * policy, each null when the reply lacks that key.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.EditCarInspection.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class ReceivePolicyForEditResponse {

    @Expose
    private Result result;
    @Expose
    private Policy policy;

    public Result getResult() {
        return result;
    }

    public Policy getPolicy() {
        return policy;
    }
}
