/*
 * Packages one inspection damage record, with its image and the owning policy, into a JSON request
 * body along with device and auth data. Construction takes five objects and adds a things array
 * whose only entry requests the policy id; accessors expose each field for reading or replacement
 * with no validation.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddDamage.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Damage;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class AddInspectionDamageRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private Damage damage;
    @Expose
    private Image image;
    @Expose
    private Policy policy;
    @Expose
    private Things[] things;

    /**
     * Arguments are stored as given, so a null image or damage stays null; with Gson's default
     * settings, null fields are left out of the serialized body.
     */
    public AddInspectionDamageRequest(Device device, Authenticate auth, Damage damage, Image image, Policy policy) {
        this.device = device;
        this.auth = auth;
        this.damage = damage;
        this.image = image;
        this.policy = policy;
        // A one-element array whose query string names the policy resource and its id field;
        // setThings may swap it for any array, including an empty one.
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
