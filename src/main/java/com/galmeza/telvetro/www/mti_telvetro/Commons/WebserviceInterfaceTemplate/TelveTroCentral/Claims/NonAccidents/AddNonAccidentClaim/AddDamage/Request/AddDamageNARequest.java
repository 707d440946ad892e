/*
 * Holds the request body for adding one damage entry to a non-accident claim: device, auth, claim,
 * damage and image objects, plus a things array. The fields are public and marked @Expose for
 * Gson, so callers can set them directly or through the setters. Either way, the value assigned
 * last is the one that gets serialized.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Claims.NonAccidents.AddNonAccidentClaim.AddDamage.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Claim;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Damage;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class AddDamageNARequest {

    @Expose
    public Device device;
    @Expose
    public Authenticate auth;
    @Expose
    public Claim claim;
    @Expose
    public Damage damage;
    @Expose
    public Image image;
    @Expose
    public Things[] things;

    /**
     * Copies the five references without null checks and sets things to one entry,
     * claim?fields=id, the same entry AddDummyNARequest uses.
     */
    public AddDamageNARequest (Device device, Authenticate authenticate, Claim claim, Damage damage, Image image)
    {
        this.device = device;
        this.auth = authenticate;
        this.claim = claim;
        this.damage = damage;
        this.image = image;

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

    public Damage getDamage() {
        return damage;
    }

    public void setDamage(Damage damage) {
        this.damage = damage;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Things[] getThings() {
        return things;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to that array also
     * change this request; passing null leaves things unset.
     */
    public void setThings(Things[] things) {
        this.things = things;
    }
}
