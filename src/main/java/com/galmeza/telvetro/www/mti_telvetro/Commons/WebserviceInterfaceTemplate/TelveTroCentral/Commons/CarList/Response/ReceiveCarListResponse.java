package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Response;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Result;
import com.google.gson.annotations.Expose;

/**
 * A page of the list. While haveMore is true, the next page is asked for with criteria.
 */
public class ReceiveCarListResponse {

    @Expose
    private Result result;
    @Expose
    private Car[] cars;
    @Expose
    private boolean haveMore;
    @Expose
    private String criteria;

    public Result getResult() {
        return result;
    }

    public Car[] getCars() {
        return cars;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public String getCriteria() {
        return criteria;
    }
}
