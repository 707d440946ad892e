/*
 * Insurance company entry for JSON exchange. It adds flags, a phone number, a section number and
 * logo strings to the id and name inherited from BaseLookupGraph. The boolean flags stay false and
 * section stays 0 when the JSON omits them.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphInsuranceCompany extends BaseLookupGraph {

    //region Properties
    @Expose
    private boolean isContact;

    @Expose
    private boolean isILertU;

    @Expose
    private boolean isISP;

    @Expose
    private boolean isK4K;

    @Expose
    private boolean isNA;

    @Expose
    private String phone;

    /**
     * section is also public, so code can change it without calling setSection.
     */
    @Expose
    public int section;

    @Expose
    private String logo;

    @Expose
    private String logoPath;

    @Expose
    private boolean isILertUCall;

    //endregion

    //region Getter/Setter
    public boolean isContact() {
        return isContact;
    }

    /**
     * Setters use an Is prefix while getters start with is, for example setIsContact pairs with
     * isContact; Gson ignores both and uses field names.
     */
    public void setIsContact(boolean isContact) {
        this.isContact = isContact;
    }

    public boolean isILertU() {
        return isILertU;
    }

    public void setIsILertU(boolean isILertU) {
        this.isILertU = isILertU;
    }

    public boolean isISP() {
        return isISP;
    }

    public void setIsISP(boolean isISP) {
        this.isISP = isISP;
    }

    public boolean isK4K() {
        return isK4K;
    }

    public void setIsK4K(boolean isK4K) {
        this.isK4K = isK4K;
    }

    public boolean isNA() {
        return isNA;
    }

    public void setIsNA(boolean isNA) {
        this.isNA = isNA;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoPath() {
        return this.logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public boolean isILertUCall() {
        return isILertUCall;
    }

    /**
     * Unlike the other flag setters, this one has no Is prefix.
     */
    public void setILertUCall(boolean isILertUCall) {
        this.isILertUCall = isILertUCall;
    }

    //endregion

    //region Initialize
    public GraphInsuranceCompany() {
    }

    public GraphInsuranceCompany(String id) {
        // Takes the inherited id as a String, unlike the long id of GraphCar and GraphAccessory.
        this.id = id;
    }

    public GraphInsuranceCompany(String id, String name) {
        this.id = id;
        this.name = name;
    }
    //endregion
}
