/*
 * Holds the reply to a registration call: a status and message, the insured person's contact and
 * identity details echoed back, and the registered policies as MTIPolicyModel objects. The fields
 * carry @Expose, so a Gson created with excludeFieldsWithoutExposeAnnotation reads and writes
 * every one of them. Each JSON key must match its field name exactly, including case. The class
 * does no checking of its own, so any field may be null when the reply omits it.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.ResponseModel;

import com.galmeza.telvetro.www.mti_telvetro.Entities.MTICentral.SOAP.MTIPolicyModel;
import com.google.gson.annotations.Expose;

public class ReceiveLertRegisterResponseModel
{
    @Expose
    private String status;
    @Expose
    private String message;
    /**
     * The capital "I" matches the key the request model sends, so the same key name is used in
     * both directions.
     */
    @Expose
    private String Insured_email ;
    @Expose
    private String insured_card_id ;
    @Expose
    private String ilertu_username ;
    @Expose
    private String insured_tel_no ;
    /**
     * The request sends policies as plain strings, but the reply maps each entry onto an
     * MTIPolicyModel.
     */
    @Expose
    private MTIPolicyModel[] policies;

    /**
     * The class has no no-argument constructor, so Gson builds instances without running this one.
     * Values come only from the JSON.
     */
    public ReceiveLertRegisterResponseModel(String status, String message, String insured_email, String insured_card_id, String ilertu_username, String insured_tel_no, MTIPolicyModel[] policies) {
        this.status = status;
        this.message = message;
        Insured_email = insured_email;
        this.insured_card_id = insured_card_id;
        this.ilertu_username = ilertu_username;
        this.insured_tel_no = insured_tel_no;
        this.policies = policies;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInsured_email() {
        return Insured_email;
    }

    public void setInsured_email(String insured_email) {
        Insured_email = insured_email;
    }

    public String getInsured_card_id() {
        return insured_card_id;
    }

    public void setInsured_card_id(String insured_card_id) {
        this.insured_card_id = insured_card_id;
    }

    public String getIlertu_username() {
        return ilertu_username;
    }

    public void setIlertu_username(String ilertu_username) {
        this.ilertu_username = ilertu_username;
    }

    public String getInsured_tel_no() {
        return insured_tel_no;
    }

    public void setInsured_tel_no(String insured_tel_no) {
        this.insured_tel_no = insured_tel_no;
    }

    public MTIPolicyModel[] getPolicies() {
        return policies;
    }

    public void setPolicies(MTIPolicyModel[] policies) {
        this.policies = policies;
    }
}
