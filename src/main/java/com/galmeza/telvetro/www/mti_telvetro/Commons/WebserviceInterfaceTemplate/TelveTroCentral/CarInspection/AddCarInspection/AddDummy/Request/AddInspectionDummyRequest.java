/*
 * Carries only device, auth and policy plus the standard things array, making it the smallest of
 * the inspection request bodies; no inspection item or image is attached.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddDummy.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class AddInspectionDummyRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private Policy policy;
    @Expose
    private Things[] things;

    /**
     * The three arguments are stored by reference without null checks; the things array is built
     * here, so an instance made through this constructor never starts with a null things field.
     */
    public AddInspectionDummyRequest(Device device, Authenticate auth, Policy policy) {
        this.device = device;
        this.auth = auth;
        this.policy = policy;
        // This is the same single policy?fields=id entry used by the accessory, damage and part
        // requests.
        this.things = new Things[]{new Things("policy?fields=id")};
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

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
