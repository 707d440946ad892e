package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

/**
 * Who was at fault: id "1" (the other party), "2" (this driver) or "3" (both); see utils.Constant.
 */
public class GraphPartyFault {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /** Which row the user ticked; screen state, not part of the JSON. */
    private transient boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
