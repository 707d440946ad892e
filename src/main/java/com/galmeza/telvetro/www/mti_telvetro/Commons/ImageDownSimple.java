/*
 * Decodes an image behind a content Uri at reduced resolution. A first pass reads only the bounds,
 * a sample size is computed from the source and target sizes, and a second pass decodes the pixels
 * with that size. Each pass opens its own stream because the first one has been consumed. Any
 * exception makes getDownsampledBitmap return null.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageDownSimple {
    Context context;

    public ImageDownSimple(Context context) {
        this.context = context;
    }

    public Bitmap getDownsampledBitmap(Uri uri, int targetWidth, int targetHeight) {
        Bitmap bitmap = null;
        try
        {
            BitmapFactory.Options dimensions = this.getBitmapDimensions(uri);
            int sampleSize = this.calculateSampleSize(dimensions.outWidth, dimensions.outHeight, targetWidth, targetHeight);
            bitmap = this.downsampleBitmap(uri, sampleSize);
        }
        catch (Exception ignored)
        {
        }
        return bitmap;
    }

    private BitmapFactory.Options getBitmapDimensions(Uri uri) throws FileNotFoundException, IOException
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled, and no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        InputStream imageStream = this.context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();
        return options;
    }

    private int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight)
    {
        int inSampleSize = 1;
        if (srcHeight > dstHeight || srcWidth > dstWidth) {
            int heightSampleSize = Math.round((float) srcHeight / dstHeight);
            int widthSampleSize = Math.round((float) srcWidth / dstWidth);
            // Takes the smaller rounded ratio, so the result stays at least as large as the target
            // in one dimension. Example: 4000x3000 to 1000x1000 gives width 4, height 3, sample 3.
            inSampleSize = heightSampleSize < widthSampleSize ? heightSampleSize : widthSampleSize;
        }
        return inSampleSize;
    }

    private Bitmap downsampleBitmap(Uri uri, int sampleSize) throws FileNotFoundException, IOException
    {
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // BitmapFactory may round this down to a power of two, so 3 can act as 2.
        options.inSampleSize = sampleSize;

        InputStream imageStream = this.context.getContentResolver().openInputStream(uri);
        scaledBitmap = BitmapFactory.decodeStream(imageStream, null, options);

        imageStream.close();
        return scaledBitmap;
    }
}
