/*
 * Builds a request body that asks for one car to be deleted. It carries the device, the
 * authentication details, a one-entry list of requested things and the car built from the given
 * id.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.DeleteCar;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Car;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;

public class DeleteCarRequest {
    private Device device;
    private Authenticate auth;
    private Things[] things;
    private Car car;
    public DeleteCarRequest(Device device, Authenticate auth, int carId) {
        this.device = device;
        this.auth = auth;
        // The array always has exactly one entry, "car?fields=id". Callers cannot change it.
        things = new Things[1];
        things[0] = new Things("car?fields=id");
        // Only the id is given here, so the car holds nothing else passed in by the caller.
        car = new Car(carId);
    }
}
