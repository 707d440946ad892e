/*
 * Downloads the image at the first URL on a background thread, then decodes and resizes it there
 * according to mode. onPostExecute is empty, so the bitmap is available through get() or a
 * subclass override.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

public class DownloadBitmapImageTask extends AsyncTask<String, Void, Bitmap> {

    public static final byte SQUARE = 1;
    public static final byte NORMAL = 2;

    private int mode;

    public DownloadBitmapImageTask(int mode) {
        this.mode = mode;
    }

    protected Bitmap doInBackground(String... urls){
        String urldisplay = urls[0];
        Bitmap mIcon = null;
        try (InputStream in = new URL(urldisplay).openStream()) {
            mIcon = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        // SQUARE (1) and NORMAL (2) pick the ImageProcess resize. Any other mode returns the
        // decoded bitmap unchanged, and a failed download passes null on.
        switch (mode) {
            case SQUARE:
                mIcon = ImageProcess.resizeToSquareImage(mIcon);
                break;
            case NORMAL:
                mIcon = ImageProcess.resizeImage(mIcon);
                break;
        }

        return mIcon;
    }

    protected void onPostExecute(Bitmap result) {
    }

}
