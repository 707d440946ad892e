/*
 * Gson target for the policy search reply, holding the result, a car and a policy. Each getter
 * returns null when the reply lacks that key, so read getResult before relying on the others.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class GetPolicyResponseModel {

    @Expose
    private Result result;
    @Expose
    private Car car;
    @Expose
    private Policy policy;

    public Result getResult() {
        return result;
    }

    public Car getCar() {
        return car;
    }

    public Policy getPolicy() {
        return policy;
    }
}
