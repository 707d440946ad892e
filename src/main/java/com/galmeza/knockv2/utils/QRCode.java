/*
 * Turns a string into a 300x300 QR code bitmap with ZXing, black for set modules and white
 * elsewhere.
 */
package com.galmeza.knockv2.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QRCode {

    public static Bitmap encodeAsBitmap(String str) throws WriterException {
        Bitmap bitmap = null;
        BitMatrix result;
        try {
            // Input the writer rejects with IllegalArgumentException gives null; a WriterException
            // is passed on to the caller.
            result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 300, 300, null);
        } catch (IllegalArgumentException iae) {
            return null;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        // Filled row by row at index y*w + x, using opaque ARGB colors.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 300, 0, 0, w, h);
        return bitmap;
    }


}
