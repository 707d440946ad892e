/*
 * Builds the SOAP request for the "SearchPolicy" operation. The constructor takes a policy number,
 * sets language to "TH", and sends both to the service as a JSON string in one "data" property.
 * The JSON is built once, inside the constructor.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.RequestModel;

import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LertSearchPolicyRequestModel
{
    private SoapObject soapObject;
    @Expose
    private String policyNo;
    @Expose
    private String language;

    public LertSearchPolicyRequestModel(String policyNo) {
        this.policyNo = policyNo;
        this.language = "TH";
        initializeSOAP();
    }
    private void  initializeSOAP()
    {
        soapObject = new SoapObject("http://tempuri.org/","SearchPolicy");
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("data");
        // For example, policyNo "P1" produces {"policyNo":"P1","language":"TH"}. A null policyNo
        // drops that key entirely.
        propertyInfo.setValue(gson.toJson(this));
        propertyInfo.setType(String.class);
        LogManager.showErrorLog("ASMX REQ DATA",gson.toJson(this));
        soapObject.addProperty(propertyInfo);
    }

    public String getPolicyNo() {
        return policyNo;
    }

    /**
     * This setter does not rebuild soapObject, so the earlier policy number is still the one sent.
     */
    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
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

    public void setSoapObject(SoapObject soapObject) {
        this.soapObject = soapObject;
    }
}
