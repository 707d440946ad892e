/*
 * Builds the request body for listing policies: device and auth, a criteria String, and a things
 * array with the fields to return for each kind of record. The constructor stores criteria as
 * given, with no checks. All four fields are marked @Expose for Gson, and getters and setters let
 * callers change them after construction.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.GetCarPolicy.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class GetPolicyListRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private String criteria ;
    @Expose
    private Things[] things;

    public GetPolicyListRequest(Device dev, Authenticate au, String cri){
        this.device = dev;
        this.auth = au;
        this.criteria = cri;
        // Fixed five-entry list (policy, car, part, accessory, damage). The policy entry asks for
        // listing fields such as created, type, policyNote and remark, while the other four ask
        // for fewer fields than GetPolicyForEditRequest and for no links.
        things = new Things[]{
                new Things("policy?fields=compulsoryExpiration,compulsoryNo,compulsoryStart,id,voluntaryExpiration,voluntaryNo,voluntaryStart,status,note,created,type,policyNote,policyStatus,remark,voluntaryType"),
                new Things("car?fields=id,insurance,licenseNo,province,status,type"),
                new Things("part?fields=desc,id,revision,seq,status"),
                new Things("accessory?fields=desc,id,price,revision,seq,status"),
                new Things("damage?fields=desc,id,part,revision,seq,status")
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

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
