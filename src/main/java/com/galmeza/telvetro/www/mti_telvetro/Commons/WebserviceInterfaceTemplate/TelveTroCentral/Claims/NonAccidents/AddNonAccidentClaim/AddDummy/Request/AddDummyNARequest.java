/*
 * Holds the request body for a non-accident claim call that sends only device, auth and claim,
 * with no damage or image, plus a things array. The fields are public and marked @Expose for Gson,
 * and each setter just reassigns its field.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddDummy.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class AddDummyNARequest {

    @Expose
    public Device device;
    @Expose
    public Authenticate auth;
    @Expose
    public Claim claim;
    @Expose
    public Things[] things;

    /**
     * Assigns the three references without checks and fills things with one entry,
     * claim?fields=id, matching AddDamageNARequest.
     */
    public AddDummyNARequest(Device device, Authenticate authenticate, Claim claim)
    {
        this.device = device;
        this.auth = authenticate;
        this.claim = claim;

        things = new Things[]{
                new Things("claim?fields=id")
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

    public Claim getClaim() {
        return claim;
    }

    public void setClaim(Claim claim) {
        this.claim = claim;
    }

    /**
     * Returns the live array, not a copy, so edits to its elements affect the request.
     */
    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
