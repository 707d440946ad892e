/*
 * Builds the request body for looking up a policy: besides device, auth and the policy to match,
 * it always starts with a two-entry things array naming which car and policy fields to return.
 * Accessors read or replace each field, and nothing validates or copies the values passed in.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.AddCar.SearchPolicy.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.MTIPolicy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class GetPolicyRequestModel {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private MTIPolicy policy;
    @Expose
    private Things[] things;


    public GetPolicyRequestModel(Device device, Authenticate auth, MTIPolicy policy) {
        this.device = device;
        this.auth = auth;
        this.policy = policy;
        // Each Things string names a resource before the question mark and a comma-separated field
        // list after it; the car entry lists ten fields and the policy entry below lists ten more.
        Things car_things = new Things("car?fields=id,insurance,bookLinks,brand,engineNo,licenseNoLinks,mile,owner,province,type");
        Things policy_things = new Things("policy?fields=compulsoryExpiration,compulsoryNo,compulsoryStart,id,voluntaryExpiration,voluntaryNo,voluntaryStart,status,note,created");

        // The car entry comes first and the policy entry second; setThings can later replace the
        // whole array, including with null.
        this.things = new Things[]{car_things,policy_things};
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

    public MTIPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(MTIPolicy policy) {
        this.policy = policy;
    }

    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
