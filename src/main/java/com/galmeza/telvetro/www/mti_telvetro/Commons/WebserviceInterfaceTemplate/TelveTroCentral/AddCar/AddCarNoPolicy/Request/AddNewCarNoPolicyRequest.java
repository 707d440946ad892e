/*
 * Request body holding device, authentication, car and a things list; each field is marked
 * @Expose, so a Gson instance that honors that annotation serializes all four.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.AddCarNoPolicy.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class AddNewCarNoPolicyRequest {

    @Expose
    private Device device;

    @Expose
    private Authenticate auth;

    @Expose
    private Car car;

    @Expose
    private Things things[];

    public AddNewCarNoPolicyRequest(Device device, Authenticate auth, Car car) {
        this.device = device;
        this.auth = auth;
        this.car = car;
        // The constructor always sets a single Things entry that asks for the car's id, brand,
        // model, owner and mile fields, and setThings can replace that array later.
        this.things = new Things[] {new Things("car?fields=id,brand,model,owner,mile")};
    }

    public Device getDevice() { return this.device; }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Authenticate getAuth() {
        return this.auth;
    }

    public void setAuth(Authenticate auth) {
        this.auth = auth;
    }

    public Car getCar() { return this.car; }

    public void setCar(Car car) {
        this.car = car;
    }

    public Things[] getThings() {
        return this.things;
    }

    /**
     * The array is stored as given, without a copy, so later changes the caller makes to it show
     * up in this request.
     */
    public void setThings(Things[] things) {
        this.things = things;
    }
}
