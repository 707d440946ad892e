/*
 * Three exposed fields with no accessors, so only reflection, such as Gson's, reads or writes
 * them.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphCreator {

    //region Properties
    @Expose
    private String firstName;

    @Expose
    private long id;

    @Expose
    private String lastName;
    //endregion

}
