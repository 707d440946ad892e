/*
 * Holds the reply to a policy search: a status code and message, plus the single policy number,
 * license number and province that were found. Gson maps each JSON key onto the field with the
 * same case-sensitive name.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceInterfaceTemplate.MTI.MTILertModel.ResponseModel;

import com.google.gson.annotations.Expose;

public class ReceiveLertSearchPolicyResponseModel
{
    @Expose
    private String searchStatus;
    @Expose
    private String searchStatusMsg;
    /**
     * These three keys start with a capital letter and the two status keys do not. Reply JSON
     * using other casing leaves these fields null.
     */
    @Expose
    private String PolicyNo;
    @Expose
    private String LicenseNo;
    @Expose
    private String LicenseProvince;

    /**
     * The reply holds single strings, unlike the register request, which sends arrays of license
     * numbers and provinces.
     */
    public ReceiveLertSearchPolicyResponseModel(String searchStatus, String searchStatusMsg, String policyNo, String licenseNo, String licenseProvince)
    {
        this.searchStatus = searchStatus;
        this.searchStatusMsg = searchStatusMsg;
        PolicyNo = policyNo;
        LicenseNo = licenseNo;
        LicenseProvince = licenseProvince;
    }

    public String getSearchStatus()
    {
        return searchStatus;
    }

    public void setSearchStatus(String searchStatus)
    {
        this.searchStatus = searchStatus;
    }

    public String getSearchStatusMsg() {
        return searchStatusMsg;
    }

    public void setSearchStatusMsg(String searchStatusMsg) {
        this.searchStatusMsg = searchStatusMsg;
    }

    public String getPolicyNo()
    {
        return PolicyNo;
    }

    public void setPolicyNo(String policyNo) {
        PolicyNo = policyNo;
    }

    public String getLicenseNo() {
        return LicenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        LicenseNo = licenseNo;
    }

    public String getLicenseProvince() {
        return LicenseProvince;
    }

    public void setLicenseProvince(String licenseProvince) {
        LicenseProvince = licenseProvince;
    }
}
