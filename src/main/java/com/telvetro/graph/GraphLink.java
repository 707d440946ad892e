package com.telvetro.graph;

import com.google.gson.annotations.Expose;

/**
 * Addresses of a stored image: the full picture and its thumbnail.
 */
public class GraphLink {

    @Expose
    private String source;

    @Expose
    private String thumb;

    public String getSource() {
        return source;
    }

    public String getThumb() {
        return thumb;
    }
}
