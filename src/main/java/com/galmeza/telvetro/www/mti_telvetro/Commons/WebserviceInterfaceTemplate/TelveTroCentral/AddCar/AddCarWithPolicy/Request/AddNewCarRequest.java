/*
 * Holds the device, authentication and car objects serialized together as one JSON request body
 * for adding a car; the constructor fills all three and each accessor pair reads or replaces one
 * field.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.AddCarWithPolicy.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.google.gson.annotations.Expose;

public class AddNewCarRequest {

    /**
     * Fields are public and also have accessors, so callers can assign them directly; Gson reads
     * the fields either way.
     */
    @Expose
    public Device device;
    @Expose
    public Authenticate auth;
    @Expose
    public Car car;

    public AddNewCarRequest(Device device, Authenticate auth, Car car) {
        this.device = device;
        this.auth = auth;
        this.car = car;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Authenticate getAuth() {
        return auth;
    }

    public void setAuth(Authenticate auth) {
        this.auth = auth;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }
}
