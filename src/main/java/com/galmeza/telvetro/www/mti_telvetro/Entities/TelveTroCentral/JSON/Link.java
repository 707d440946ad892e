package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import com.google.gson.annotations.Expose;

/**
 * Image addresses the server hands out: the full picture and its thumbnail.
 */
public class Link {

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
