/*
 * Builds the JSON request body for listing cars. Two constructors choose the shape. With a
 * criteria string, the things list asks for car fields and policy fields. Without one, it asks for
 * car fields only and criteria stays null. The fields are public as well as having accessors, and
 * all four carry @Expose for Gson.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Commons.CarList.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Things;
import com.google.gson.annotations.Expose;

public class GetCarListRequest {

    @Expose
    public Device device;
    @Expose
    public Authenticate auth;
    @Expose
    public Things[] things;

    @Expose
    public String criteria;

    /**
     * Two entries, car then policy. The car entry is identical to the one in the two-argument
     * constructor.
     */
    public GetCarListRequest(Device device, Authenticate auth, String criteria){

        this.device = device;
        this.auth = auth;
        this.criteria = criteria;
        // Length two matches the assignments at indexes 0 and 1.
        this.things = new Things[2];

        Things things1 = new Things("car?fields=id," +
                "licenseNo," +
                "brand," +
                "model," +
                "chassisNo," +
                "engineNo," +
                "insurance," +
                "mile," +
                "owner," +
                "province," +
                "type," +
                "year," +
                "policyNo");
        Things things2 = new Things("policy?fields=compulsoryExpiration," +
                "compulsoryNo," +
                "compulsoryStart," +
                "id," +
                "voluntaryExpiration," +
                "voluntaryNo," +
                "voluntaryStart," +
                "status," +
                "note," +
                "created");

        things[0] = things1;
        things[1] = things2;

    }

    /**
     * Leaves criteria null. Under Gson's default of not serializing nulls, the criteria key is
     * then left out of the JSON unless serializeNulls is enabled.
     */
    public GetCarListRequest(Device device, Authenticate auth){

        this.device = device;
        this.auth = auth;
        // A single slot holds only the car field list, so no policy data is requested.
        this.things = new Things[1];

        Things things1 = new Things("car?fields=id," +
                "licenseNo," +
                "brand," +
                "model," +
                "chassisNo," +
                "engineNo," +
                "insurance," +
                "mile," +
                "owner," +
                "province," +
                "type," +
                "year," +
                "policyNo");

        things[0] = things1;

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

    /**
     * Returns the array itself; its length depends on the constructor used, two or one.
     */
    public Things[] getThings() {
        return things;
    }

    public void setThings(Things[] things) {
        this.things = things;
    }
}
