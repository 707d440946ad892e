/*
 * Packages one inspection accessory, with its image and the policy it belongs to, into a JSON
 * request body alongside device and auth data. The constructor takes five objects and adds a fixed
 * single-entry things array asking only for the policy id; getters return the stored references
 * and setters replace them without checks.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.CarInspection.AddCarInspection.AddAccessories.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Accessory;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Policy;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class AddInspectionAccessoryRequest {

    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private Accessory accessory;
    @Expose
    private Image image;
    @Expose
    private Policy policy;
    @Expose
    private Things[] things;

    public AddInspectionAccessoryRequest(Device device, Authenticate auth, Accessory accessory, Image image, Policy policy) {
        this.device = device;
        this.auth = auth;
        this.accessory = accessory;
        this.image = image;
        this.policy = policy;
        // The array is created fresh for each instance, so changing one request's things does not
        // affect another; getThings returns this same array, not a copy.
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

    public Accessory getAccessory() {
        return accessory;
    }

    public void setAccessory(Accessory accessory) {
        this.accessory = accessory;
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
