/*
 * Extends the JSON Image with an edited flag and a file path, so an image's change state can
 * travel with it.
 */
package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Modified;

import android.graphics.Bitmap;

import com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON.Image;

public class ImageForEdit extends Image {

    private boolean isEdited;
    private String imagePath;

    /**
     * Leaves isEdited false and imagePath null, and neither picture constructor sets imagePath
     * either.
     */
    public ImageForEdit() {
    }

    public ImageForEdit(Bitmap picture, boolean isEdited) {
        super(picture);
        this.isEdited = isEdited;
    }

    public ImageForEdit(String base64, boolean isEdited) {
        super(base64);
        this.isEdited = isEdited;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
