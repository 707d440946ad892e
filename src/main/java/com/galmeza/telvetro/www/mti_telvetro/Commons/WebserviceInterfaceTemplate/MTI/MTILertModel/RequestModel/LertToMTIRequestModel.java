/*
 * Serializes its own exposed fields to one JSON string at construction. It wraps that string as
 * the string property "data" of a SoapObject for the lertService operation in the tempuri.org
 * namespace, and getSoapObject returns the prepared object.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.RequestModel;

import com.galmeza.telvetro.www.mti_telvetro.Commons.LogManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Builds the lertService SOAP call: an alert (service code "227" accident, "228" emergency) for
 * the registered policy, with the device's position, as JSON in the single "data" parameter.
 */
public class LertToMTIRequestModel
{
    private SoapObject soapObject;
    @Expose
    private String registerrefId;
    @Expose
    private String serviceCode;
    @Expose
    private String latitude;
    @Expose
    private String longitude;
    @Expose
    private String deviceId;
    @Expose
    private String deviceOs;

    public LertToMTIRequestModel(String registerrefId, String serviceCode, String latitude, String longitude, String deviceId, String deviceOs) {
        this.registerrefId = registerrefId;
        this.serviceCode = serviceCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
        this.deviceOs = deviceOs;
        // Must come after the assignments, since the JSON is taken only once, here. With no
        // setters, the request never changes after construction.
        initializeSOAP();
    }
    private void  initializeSOAP()
    {
        soapObject = new SoapObject("http://tempuri.org/","lertService");
        // Exposed-only, so soapObject itself stays out of the JSON, which holds just the six
        // strings, such as serviceCode "227". Gson's default leaves null fields out.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.setName("data");
        propertyInfo.setValue(gson.toJson(this));
        propertyInfo.setType(String.class);
        LogManager.showErrorLog("ASMX REQ DATA",gson.toJson(this));
        soapObject.addProperty(propertyInfo);
    }

    public SoapObject getSoapObject() {
        return soapObject;
    }
}
