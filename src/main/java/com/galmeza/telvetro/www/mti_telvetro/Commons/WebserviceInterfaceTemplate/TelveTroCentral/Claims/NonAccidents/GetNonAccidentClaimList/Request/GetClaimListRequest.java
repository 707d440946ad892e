/*
 * Builds the JSON request body for listing non-accident claims. A caller passes device,
 * authentication and a free-form criteria string. The constructor adds a fixed list of nine Things
 * entries, each a string of an entity name, ?fields= and the comma-separated fields to return. The
 * entries cover claim, claim damage, garage, policy, car, accessory, damage, part and policy info.
 * Gson serializes the four @Expose fields into one object.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetNonAccidentClaimList.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class GetClaimListRequest {

    @Expose
    private Device device;

    @Expose
    private Authenticate auth;

    @Expose
    private String criteria;

    @Expose
    private Things[] things;

    /**
     * Criteria is kept verbatim; no parsing or null check happens here.
     */
    public GetClaimListRequest(Device dv, Authenticate at, String cr){

        device = dv;
        auth = at;
        criteria = cr;

        // Nine slots hold the nine entries below. Indexes 0 to 8 follow the order of declaration,
        // so a new entry needs a larger array.
        things = new Things[9];

        // Field lists are split across concatenated literals for readability. The result is one
        // string with no spaces, for example claim?fields=claimNo,id,status.
        Things things1 = new Things("claim?fields=claimNo," +
                "id," +
                "status");
        Things things2 = new Things("claimDamage?fields=desc," +
                "id," +
                "part," +
                "revision," +
                "seq");
        Things things3 = new Things("garage?fields=grade," +
                "id," +
                "name," +
                "type");
        // The last literal packs two names, voluntaryStart and status, into one piece, which still
        // joins into the same comma-separated list.
        Things things4 = new Things("policy?fields=compulsoryExpiration," +
                "compulsoryNo," +
                "compulsoryStart," +
                "id," +
                "voluntaryExpiration," +
                "voluntaryNo," +
                "voluntaryStart,status");
        Things things5 = new Things("car?fields=id," +
                "insurance," +
                "licenseNo," +
                "province," +
                "status," +
                "type");
        Things things6 = new Things("accessory?fields=desc," +
                "id," +
                "price," +
                "revision," +
                "seq");
        Things things7 = new Things("damage?fields=desc," +
                "id," +
                "part," +
                "revision," +
                "seq");
        Things things8 = new Things("part?fields=desc," +
                "id," +
                "revision," +
                "seq");

        Things things9 = new Things("policyinfo?fields=insured_code");


        things[0] = things1;
        things[1] = things2;
        things[2] = things3;
        things[3] = things4;
        things[4] = things5;
        things[5] = things6;
        things[6] = things7;
        things[7] = things8;
        things[8] = things9;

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
