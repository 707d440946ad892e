/*
 * Builds the JSON request body for fetching an e-slip for one claim. The constructor takes the
 * device, authentication and claim objects and also fills a fixed list of five Things entries.
 * Each entry is a string made of an entity name, then ?fields=, then a comma-separated field list.
 * Gson then serializes all four @Expose fields together.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.ESlip.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class GetESlipRequest {

    @Expose
    private Device device;

    @Expose
    private Authenticate auth;

    @Expose
    private Claim claim;

    @Expose
    private Things[] things;

    /**
     * Arguments are stored unchecked. The things array is rebuilt on every construction and does
     * not depend on the arguments.
     */
    public GetESlipRequest(Device dv, Authenticate at, Claim cl){

        device = dv;
        auth = at;
        claim = cl;

        // The size must equal the number of entries assigned below; adding a sixth Things without
        // growing the array throws ArrayIndexOutOfBoundsException.
        things = new Things[5];

        Things things1 = new Things("claim?fields=insuranceRemark,footerEslip,driverEslip,claimed,claimNo,claimNote,created,driver,id,lastedUpdate,numberOfDamages,occurrence,repair,signatureLinks,status,claimItem,eslip");
        Things things2 = new Things("car?fields=id,policyNo,licenseNo,owner,insurance,brand,model,chassisNo,province");
        Things things3 = new Things("claimDamage?fields=desc,id,part,revision,seq,links");
        Things things4 = new Things("claimItem?fields=part,levelOfDamage");
        Things things5 = new Things("policy?fields=compulsoryExpiration,compulsoryNo,compulsoryStart,id,owner,voluntaryExpiration,voluntaryNo,voluntaryStart,type");

        things[0] = things1;
        things[1] = things2;
        things[2] = things3;
        things[3] = things4;
        things[4] = things5;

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

    public Claim getClaim() {
        return claim;
    }

    public void setClaim(Claim claim) {
        this.claim = claim;
    }

    /**
     * Returns the live array, not a copy, so changes to its elements alter what is later
     * serialized.
     */
    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
