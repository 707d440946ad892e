/*
 * Gson target for the reply to adding a car without a policy: the result and the returned car.
 * Each getter returns null when the reply lacks that key.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.AddCarNoPolicy.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

public class ReceiveAddNewCarNoPolicyResponse {

    @Expose
    private Result result;
    @Expose
    private Car car;

    public Result getResult() {
        return result;
    }

    public Car getCar() {
        return car;
    }
}
