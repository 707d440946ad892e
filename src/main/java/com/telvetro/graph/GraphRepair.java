/*
 * Holds five exposed private String fields with no accessors, so they are read or written only
 * through reflection such as Gson.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphRepair {

    @Expose private String finish;
    @Expose private String formNo;
    @Expose private String note;
    @Expose private String requested;
    @Expose private String start;


}
