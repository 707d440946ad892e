/*
 * Builds the request body for fetching one policy to edit: device, auth and the policy to look up,
 * together with a fixed things array. Every field is marked @Expose for Gson. The constructor sets
 * all four, and getters and setters let callers read or replace any of them before serialization.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.EditCarInspection.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class GetPolicyForEditRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private Policy policy ;
    @Expose
    private Things[] things;

    public GetPolicyForEditRequest(Device dev, Authenticate au, Policy pc){
        this.device = dev;
        this.auth = au;
        this.policy = pc;

        // Five entries, in the order policy, car, part, accessory, damage, each with its field
        // list after fields=. Next to GetPolicyListRequest, these lists add links, signatureLinks,
        // reference2, and the car's owner, brand, model and mile.
        things = new Things[]{
                new Things("policy?fields=mile,compulsoryExpiration,compulsoryNo,compulsoryStart,id,voluntaryExpiration,voluntaryNo,voluntaryStart,status,note,signatureLinks,reference2"),
                new Things("car?fields=id,insurance,licenseNo,province,status,type,owner,brand,model,mile"),
                new Things("part?fields=desc,id,revision,seq,status,links"),
                new Things("accessory?fields=desc,id,price,revision,seq,status,links"),
                new Things("damage?fields=desc,id,part,revision,seq,status,links")
        };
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

    /**
     * Returns the internal array itself rather than a copy, so changes to its entries alter what
     * gets sent.
     */
    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }

    public Policy getPolicy() {
        return policy;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }
}
