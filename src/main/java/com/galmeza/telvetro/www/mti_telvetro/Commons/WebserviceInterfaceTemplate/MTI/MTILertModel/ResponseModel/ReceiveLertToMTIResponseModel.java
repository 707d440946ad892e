/*
 * Holds a two-field status reply, lertStatus and lertStatusMsg, read from JSON keys with those
 * exact names. Any key missing from the reply leaves its field null.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.ResponseModel;

import com.google.gson.annotations.Expose;

public class ReceiveLertToMTIResponseModel
{
    @Expose
    private String lertStatus;
    @Expose
    private String lertStatusMsg;

    public ReceiveLertToMTIResponseModel(String lertStatus, String lertStatusMsg)
    {
        this.lertStatus = lertStatus;
        this.lertStatusMsg = lertStatusMsg;
    }
    public String getLertStatus() {
        return lertStatus;
    }

    public void setLertStatus(String lertStatus) {
        this.lertStatus = lertStatus;
    }

    public String getLertStatusMsg() {
        return lertStatusMsg;
    }

    public void setLertStatusMsg(String lertStatusMsg) {
        this.lertStatusMsg = lertStatusMsg;
    }
}
