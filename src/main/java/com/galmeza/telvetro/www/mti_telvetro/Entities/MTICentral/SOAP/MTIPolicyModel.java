/*
 * Holds one policy record as plain strings for Gson: a registration status and reference id, a
 * policy number, two captions, and English and Thai detail texts. Every field carries @Expose, so
 * each one is kept even when Gson is built to skip unmarked fields. The getters and setters only
 * read and replace the stored values.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.MTICentral.SOAP;

import com.google.gson.annotations.Expose;

public class MTIPolicyModel {

    @Expose
    private String registerStatus;
    @Expose
    private String registerrefId;
    @Expose
    private String PolicyNo;
    @Expose
    private String caption1;
    @Expose
    private String caption2;
    @Expose
    private String detailEN;
    @Expose
    private String detailTH;

    public MTIPolicyModel(String registerStatus, String registerrefId, String policyNo, String caption1, String caption2, String detailEN, String detailTH) {
        this.registerStatus = registerStatus;
        this.registerrefId = registerrefId;
        // No this prefix is needed here because the parameter policyNo differs from the field only
        // in case.
        PolicyNo = policyNo;
        this.caption1 = caption1;
        this.caption2 = caption2;
        this.detailEN = detailEN;
        this.detailTH = detailTH;
    }

    public String getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(String registerStatus) {
        this.registerStatus = registerStatus;
    }

    public String getRegisterrefId() {
        return registerrefId;
    }

    public void setRegisterrefId(String registerrefId) {
        this.registerrefId = registerrefId;
    }

    public String getPolicyNo() {
        return PolicyNo;
    }

    public void setPolicyNo(String policyNo) {
        PolicyNo = policyNo;
    }

    public String getCaption1() {
        return caption1;
    }

    public void setCaption1(String caption1) {
        this.caption1 = caption1;
    }

    public String getCaption2() {
        return caption2;
    }

    public void setCaption2(String caption2) {
        this.caption2 = caption2;
    }

    public String getDetailEN() {
        return detailEN;
    }

    public void setDetailEN(String detailEN) {
        this.detailEN = detailEN;
    }

    public String getDetailTH() {
        return detailTH;
    }

    public void setDetailTH(String detailTH) {
        this.detailTH = detailTH;
    }
}
