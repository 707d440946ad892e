/*
 * Pairs an image source string with a post type as plain data; the only constructor sets both, and
 * setters can replace either one.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.XML;

public class Image {
    private String imageSource;
    private String postType;

    public Image( String imageSource,  String postType) {
        this.imageSource = imageSource;
        this.postType = postType;
    }



    public String getImageSource() {
        return imageSource;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }



    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }
}
