/*
 * Holds the request body for submitting a car inspection: device, authentication, image and policy
 * objects, plus a things array. Every field is marked @Expose, so Gson includes it when built to
 * serialize only exposed fields. The constructor takes the four objects and sets things itself,
 * and the setters can replace any field before the object is serialized.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddSubmit.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class SubmitInspectionRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private Image image;
    @Expose
    private Policy policy;
    @Expose
    private Things[] things;

    /**
     * Stores the given references as they are, with no null checks, and fills things with one
     * entry holding policy?fields=id, so a new request never starts with a null things array.
     */
    public SubmitInspectionRequest(Device dev, Authenticate au, Image im, Policy pc){
        this.device = dev;
        this.auth = au;
        this.image = im;
        this.policy = pc;
        things = new Things[]{
                new Things("policy?fields=id")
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
