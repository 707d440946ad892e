/*
 * Image payload for JSON, where text holds the data and type is "base64Json" in both filling
 * constructors. The Bitmap constructor encodes the picture itself, the String constructor stores
 * the given text as is, and the no-argument constructor leaves both fields null.
 */
package com.telvetro.graph;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.annotations.Expose;

import java.io.ByteArrayOutputStream;

public class GraphImage {

    //region Properties
    @Expose
    private String text;

    @Expose
    private String type;
    //endregion

    //region Getter/Setter
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    //endregion

    public GraphImage() {

    }

    public GraphImage(Bitmap image) {
        // A null bitmap leaves both fields null.
        if (image != null) {
            this.type = "base64Json";
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Base64.DEFAULT wraps lines, and every 3 JPEG bytes become 4 characters, so a
                // 3000-byte JPEG gives 4000 characters plus line breaks.
                this.text = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                baos.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                // On failure, type stays set while text is null.
                this.text = null;
            }
        }
    }

    public GraphImage(String text) {
        this.type = "base64Json";
        this.text = text;
    }
}
