/*
 * Builds the request body that sends a lert: the device, the authentication details and the lert
 * parameters, together with a fixed insuredCode. All four fields are @Expose, so a Gson that
 * requires the annotation writes every one of them.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.TelveTroCentral.Lert.Request;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Authenticate;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Device;
import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.LertParams;
import com.google.gson.annotations.Expose;

public class SendLertRequestModel
{
    @Expose
    private Device device;
    @Expose
    private Authenticate auth;
    @Expose
    private String insuredCode;
    @Expose
    private LertParams lertParams;

    public SendLertRequestModel(Device device, Authenticate auth, LertParams lertParams) {
        this.device = device;
        this.auth = auth;
        // insuredCode has no getter or setter, so every instance carries "45" and callers cannot
        // change it.
        this.insuredCode = "45";
        this.lertParams = lertParams;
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

    public LertParams getLertParams() {
        return lertParams;
    }

    public void setLertParams(LertParams lertParams) {
        this.lertParams = lertParams;
    }
}
