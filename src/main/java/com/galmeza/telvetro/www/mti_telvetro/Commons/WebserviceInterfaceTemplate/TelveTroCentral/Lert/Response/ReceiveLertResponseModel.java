/*
 * Gson target for the alert reply; only its result is read, and it is null when the reply lacks
 * it.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Lert.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class ReceiveLertResponseModel {

    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
