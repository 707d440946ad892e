/*
 * Packages one inspected part, its image and the owning policy into a JSON request body with
 * device and auth data. The constructor fixes a one-entry things array requesting the policy id,
 * and plain accessors read or replace each field afterwards.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddPart.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Part;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class AddInspectionPartRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private Image image;
    @Expose
    private Part part;
    @Expose
    private Policy policy;
    @Expose
    private Things[] things;

    /**
     * Image comes before part here, unlike the accessory and damage requests where the item
     * precedes the image; the two are different types, so swapping the arguments fails to compile.
     */
    public AddInspectionPartRequest(Device device, Authenticate auth, Image image, Part part, Policy policy) {
        this.device = device;
        this.auth = auth;
        this.image = image;
        this.part = part;
        this.policy = policy;
        // A new array is allocated for each instance; getThings hands back this array itself, so
        // changing its element changes what this request serializes.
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

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Part getPart() {
        return part;
    }

    public void setPart(Part part) {
        this.part = part;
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
