/*
 * Wraps a language code set once by the constructor, with no getter.
 */
package com.telvetro.graph;

import com.google.gson.annotations.Expose;

public class GraphLanguage {

    @Expose
    private String code;

    public GraphLanguage(String code) {
        this.code = code;
    }
}
