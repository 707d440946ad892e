/*
 * Pairs a part string with an active flag for JSON exchange; the flag is primitive, so it is false
 * when the JSON omits it.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphClaimItem {

    //region Properties
    @Expose
    private boolean isActive;

    @Expose
    private String part;
    //endregion

    //region Getter/Setter
    public boolean isActive() {
        return isActive;
    }

    /**
     * Gson uses the field name, so the JSON key stays isActive.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }
    //endregion

}
