/*
 * Holds only the path of the picture that a task detail returns under picture_signature.
 */
package com.galmeza.knockv2.v2library.graph;

import com.google.gson.annotations.SerializedName;

public class GraphPictureSignature {
    @SerializedName("picture_path")
    private String picturePath;

    public String getPicturePath() {
        return picturePath;
    }
}
