/*
 * An insurer lookup entry: the inherited id, name, active flag and logo, plus a tel string.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

public class GraphInsuranceCompany extends BaseLookupGraph {
    @SerializedName("tel")
    private String tel;

    public GraphInsuranceCompany() {
    }

    public String getTel() {
        return tel;
    }
}
