/*
 * A plain mutable holder with no Gson annotations and no parceling. Each value goes in through its
 * setter and is read back through its getter. A field that was never set stays null, so every
 * reader must treat null as not known.
 */
package com.galmeza.knockv2.v2library.graph;

/**
 * What the host app knows of the driver and car, used to pre-fill K4KInfoDriverActivity.
 */
public class GraphIntegration {
    private String firstName;
    private String lastName;
    private String mobile;
    private String provinceId;
    private String licenseNo;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }
}
