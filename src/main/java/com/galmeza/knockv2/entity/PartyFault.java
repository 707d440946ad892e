/*
 * Gson-mapped wrapper whose one field reads the JSON array under the party_at_fault key into a
 * list of GraphPartyFault; it stays null when the key is absent.
 */
package com.galmeza.knockv2.entity;

import com.galmeza.knockv2.v2library.graph.GraphPartyFault;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartyFault {
    @SerializedName("party_at_fault")
    private List<GraphPartyFault> graphPartyFault;

    public List<GraphPartyFault> getGraphPartyFault() {
        return graphPartyFault;
    }

    public void setGraphPartyFault(List<GraphPartyFault> graphPartyFault) {
        this.graphPartyFault = graphPartyFault;
    }
}
