/*
 * Holds the request body for submitting a non-accident claim: device, auth, claim, image, an
 * optional occurrence String and a things array, all public and marked @Expose for Gson. The two
 * constructors differ only in whether they set occurrence, and both give things one entry. Setters
 * let callers change any field before serialization.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddSubmit.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class SubmitNAClaimRequest {

    @Expose
    public Device device;
    @Expose
    public Authenticate auth;
    @Expose
    public Claim claim;
    @Expose
    public Image image;
    @Expose
    public Things[] things;
    @Expose
    public String occurrence;

    /**
     * Leaves occurrence null; with Gson's default settings, a null field is left out of the JSON
     * rather than sent as null.
     */
    public SubmitNAClaimRequest(Device device, Authenticate authenticate, Claim claim, Image image){
        this.device = device;
        this.auth = authenticate;
        this.claim = claim;
        this.image = image;
        // The damage and dummy requests ask only for id, but this one asks for status as well:
        // claim?fields=id,status.
        things = new Things[]{
                new Things("claim?fields=id,status")
        };
    }

    /**
     * Works like the four-argument constructor but also stores occurrence as given, so an empty or
     * null String passes through unchanged.
     */
    public SubmitNAClaimRequest(Device device, Authenticate authenticate, Claim claim, Image image, String occurrence){
        this.device = device;
        this.auth = authenticate;
        this.claim = claim;
        this.image = image;
        this.occurrence = occurrence;
        things = new Things[]{
                new Things("claim?fields=id,status")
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

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getOccurrence() {
        return occurrence;
    }

    public void setOccurrence(String occurrence) {
        this.occurrence = occurrence;
    }

    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
