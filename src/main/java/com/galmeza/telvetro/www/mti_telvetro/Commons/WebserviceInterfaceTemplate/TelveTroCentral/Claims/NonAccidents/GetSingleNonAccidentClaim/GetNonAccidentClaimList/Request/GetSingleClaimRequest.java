/*
 * Builds the JSON request body for reading one non-accident claim, identified by the Claim object
 * passed in along with device and authentication. Its nine Things entries match those of the
 * claim-list request, except that claimDamage also asks for status and links. Each entry is an
 * entity name, ?fields= and a comma-separated field list. Gson serializes device, auth, claim and
 * things together as the @Expose fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.GetSingleNonAccidentClaim.GetNonAccidentClaimList.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class GetSingleClaimRequest {

    @Expose
    private Device device;

    @Expose
    private Authenticate auth;

    @Expose
    private Claim claim;

    @Expose
    private Things[] things;

    /**
     * All three arguments are stored without checks. The things list does not depend on them and
     * is the same for every instance.
     */
    public GetSingleClaimRequest(Device dv, Authenticate at, Claim cl){
        device = dv;

        auth = at;

        claim = cl;

        // The array length must match the nine assignments at the end; one more entry without
        // resizing throws ArrayIndexOutOfBoundsException.
        things = new Things[9];

        Things things1 = new Things("claim?fields=claimNo," +
                "id," +
                "status");
        // Joins to claimDamage?fields=desc,id,part,revision,seq,status,links. The two extra
        // fields, status and links, are what set this request apart from the list request.
        Things things2 = new Things("claimDamage?fields=desc," +
                "id," +
                "part," +
                "revision," +
                "seq,status,links");
        Things things3 = new Things("garage?fields=grade," +
                "id," +
                "name," +
                "type");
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

    public Claim getClaim() {
        return claim;
    }

    public void setClaim(Claim claim) {
        this.claim = claim;
    }

    /**
     * Returns the array itself, not a copy, so element changes show up in the next serialization;
     * setThings replaces the whole list.
     */
    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }

}
