/*
 * Gson fills the policy code, the owner's name and phone, and a nested insurer. After parsing,
 * only the insurer can be replaced, through setInsurer. The insurer nests as
 * GraphInsuranceCompany, so it carries the lookup id, name, active flag, logo and tel.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

/**
 * A car's policy as the knock-for-knock server knows it.
 */
public class GraphPolicy {
    @SerializedName("code")
    private String code;
    @SerializedName("owner_first_name")
    private String ownerFirstName;
    @SerializedName("owner_last_name")
    private String ownerLastName;
    @SerializedName("owner_phone_number")
    private String ownerPhoneNumber;
    @SerializedName("insurer")
    private GraphInsuranceCompany insurer;

    public GraphPolicy() {
    }

    public String getCode() {
        return code;
    }

    public String getOwnerFirstName() {
        return ownerFirstName;
    }

    public String getOwnerLastName() {
        return ownerLastName;
    }

    public String getOwnerPhoneNumber() {
        return ownerPhoneNumber;
    }

    public GraphInsuranceCompany getInsurer() {
        return insurer;
    }

    public void setInsurer(GraphInsuranceCompany insurer) {
        this.insurer = insurer;
    }
}
