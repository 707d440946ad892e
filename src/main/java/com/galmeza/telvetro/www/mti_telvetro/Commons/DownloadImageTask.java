/*
 * Fetches and decodes the image at the first URL in the background, then on the main thread
 * resizes it according to mode and puts it into the given ImageView.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

    public static final byte CIRCLE = 0;
    public static final byte SQUARE = 1;
    public static final byte NORMAL = 2;

    public ImageView bmImage;
    private int mode;

    public DownloadImageTask(ImageView bmImage, int mode) {
        this.bmImage = bmImage;
        this.mode = mode;
    }

    protected Bitmap doInBackground(String... urls){
        String urldisplay = urls[0];
        Bitmap mIcon11 = null;
        try (InputStream in = new URL(urldisplay).openStream()) {
            mIcon11 = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        // A failed download logs the error and returns null, which onPostExecute still passes to
        // ImageProcess.
        return mIcon11;
    }

    /**
     * Resizing happens here rather than in doInBackground. CIRCLE squares the bitmap and wraps it
     * in a RoundImage drawable, and a mode outside 0..2 leaves the view unchanged.
     */
    protected void onPostExecute(Bitmap result) {
        switch (mode){
            case CIRCLE:
                bmImage.setImageDrawable(new RoundImage(ImageProcess.resizeToSquareImage(result)));
                break;
            case NORMAL:
                bmImage.setImageBitmap(ImageProcess.resizeImage(result));
                break;
            case SQUARE:
                bmImage.setImageBitmap(ImageProcess.resizeToSquareImage(result));
                break;
        }
    }

}
