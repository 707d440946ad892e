/*
 * Identifies the calling application by code and version. Both are fixed by the constructor and
 * read back through getters, and nothing changes them later.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * The calling application: its code and version.
 */
public class GraphApplication {

    @Expose
    private String code;

    @Expose
    private String version;

    public GraphApplication(String code, String version) {
        this.code = code;
        this.version = version;
    }

    public String getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }
}
