package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * Status of a policy, claim or photo, e.g. id "1001" or "APPR", with the reviewer's note.
 */
public class GraphStatus extends BaseLookupGraph {

    @Expose
    private String note;

    public String getNote() {
        return note;
    }
}
