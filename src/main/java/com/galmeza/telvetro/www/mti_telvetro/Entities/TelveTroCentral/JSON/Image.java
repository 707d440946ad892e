package com.galmeza.telvetro.www.mti_telvetro.Entities.TelveTroCentral.JSON;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.annotations.Expose;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picture sent to the server as Base64 text of type "base64Json".
 */
public class Image {

    @Expose
    private String text;
    @Expose
    private String type;

    public Image() {
    }

    /**
     * Encodes the bitmap as a JPEG of quality 100. On failure the text stays null.
     */
    public Image(Bitmap picture) {
        this.type = "base64Json";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            this.text = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the path of a picture file and encodes its bytes. Text that names no file is taken as
     * already encoded.
     */
    public Image(String pathOrBase64) {
        this.type = "base64Json";
        File file = pathOrBase64 == null ? null : new File(pathOrBase64);
        if (file == null || !file.isFile()) {
            this.text = pathOrBase64;
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            this.text = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        return text;
    }
}
