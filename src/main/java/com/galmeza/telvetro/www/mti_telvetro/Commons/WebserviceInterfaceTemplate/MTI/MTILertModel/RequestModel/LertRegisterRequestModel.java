package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.RequestModel;

import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LertRegisterRequestModel
{
    private SoapObject soapObject;
    /**
     * Gson uses field names unchanged as JSON keys, so the mixed casing here (policies,
     * License_no, Insured_email) is exactly what the service receives. Renaming a field changes
     * the wire key.
     */
    @Expose
    private String[] policies;
    @Expose
    private String[] License_no ;
    @Expose
    private String[] License_province_name ;
    @Expose
    private String insured_card_id ;
    @Expose
    private String insured_tel_no ;
    @Expose
    private String Insured_email ;
    @Expose
    private String ilertu_username ;
    @Expose
    private String[] ilertuTel ;
    @Expose
    private String language;

    public LertRegisterRequestModel(String[] policies, String[] license_no, String[] license_province_name, String insured_card_id, String insured_tel_no, String insured_email, String ilertu_username, String[] ilertuTel) {
        this.policies = policies;
        License_no = license_no;
        License_province_name = license_province_name;
        this.insured_card_id = insured_card_id;
        this.insured_tel_no = insured_tel_no;
        Insured_email = insured_email;
        this.ilertu_username = ilertu_username;
        this.ilertuTel = ilertuTel;
        // This is set before initializeSOAP, so "TH" is always in the JSON built by the
        // constructor.
        this.language = "TH";
        // This must run last, because the JSON is captured from the fields at this moment. Later
        // setter calls do not update the payload held in soapObject.
        initializeSOAP();
    }
    private void  initializeSOAP()
    {
        soapObject = new SoapObject("http://tempuri.org/","registerService");
        // Only fields marked @Expose are written. A new field without the annotation never reaches
        // the service.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("data");
        // The whole model travels as one string value, not as nested SOAP elements. Gson leaves
        // out null fields by default, so a null insured_email means the "Insured_email" key is
        // missing rather than sent as null.
        propertyInfo.setValue(gson.toJson(this));
        propertyInfo.setType(String.class);
        // This serializes the model a second time just for the log, at error level under the tag
        // "ASMX REQ DATA".
        LogManager.showErrorLog("ASMX REQ DATA",gson.toJson(this));
        soapObject.addProperty(propertyInfo);
    }

    public String[] getPolicies() {
        return policies;
    }

    public void setPolicies(String[] policies) {
        this.policies = policies;
    }

    public String[] getLicense_no() {
        return License_no;
    }

    public void setLicense_no(String[] license_no) {
        License_no = license_no;
    }

    public String[] getLicense_province_name() {
        return License_province_name;
    }

    public void setLicense_province_name(String[] license_province_name) {
        License_province_name = license_province_name;
    }

    public String getInsured_card_id() {
        return insured_card_id;
    }

    public void setInsured_card_id(String insured_card_id) {
        this.insured_card_id = insured_card_id;
    }

    public String getInsured_tel_no() {
        return insured_tel_no;
    }

    public void setInsured_tel_no(String insured_tel_no) {
        this.insured_tel_no = insured_tel_no;
    }

    public String getInsured_email() {
        return Insured_email;
    }

    public void setInsured_email(String insured_email) {
        Insured_email = insured_email;
    }

    public String getIlertu_username() {
        return ilertu_username;
    }

    public void setIlertu_username(String ilertu_username) {
        this.ilertu_username = ilertu_username;
    }

    public String[] getIlertuTel() {
        return ilertuTel;
    }

    public void setIlertuTel(String[] ilertuTel) {
        this.ilertuTel = ilertuTel;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public SoapObject getSoapObject() {
        return soapObject;
    }

    /**
     * Replacing the SoapObject throws away the prepared "data" payload. Whatever is passed in is
     * what getSoapObject returns from then on.
     */
    public void setSoapObject(SoapObject soapObject) {
        this.soapObject = soapObject;
    }
}
