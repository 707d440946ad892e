package com.telvetro.response;

import com.telvetro.graph.GraphCar;
import com.google.gson.annotations.Expose;

/**
 * Class response from API for Car select.
 */
public class CarResponse extends BaseResponse {

    @Expose
    private GraphCar car;

    /**
     * Null when the response carries no car.
     */
    public GraphCar getCar() {
        return car;
    }

    public void setCar(GraphCar car) {
        this.car = car;
    }

}
