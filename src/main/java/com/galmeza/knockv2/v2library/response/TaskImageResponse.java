/*
 * Holds the picture_id the server returns. It is a primitive long, so an absent key reads as 0.
 */
package com.galmeza.knockv2.v2library.response;

import com.google.gson.annotations.SerializedName;

public class TaskImageResponse {
    @SerializedName("picture_id")
    private long pictureId;

    public long getPictureId() {
        return pictureId;
    }
}
