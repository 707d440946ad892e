/*
 * Image helpers for display, storage and metadata. displayImage loads URLs into views through
 * Glide with full disk caching. For camera files, a caller can read the EXIF rotation with
 * imageOreintationValidator and pass it to resizeImageAndSaveFile, which decodes a scaled copy,
 * rotates it and overwrites the original path. Other methods create or fill files in the app's
 * private storage and write EXIF date and GPS tags, converting coordinates to degree/minute/second
 * rationals via convertToDMS.
 */
package com.galmeza.knockv2.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import rapid.decoder.BitmapDecoder;

public class ImageUtils {
    /**
     * fitCenter scales the image to fit inside the view while keeping its aspect ratio.
     */
    public static void displayImage(Context context, ImageView v, String url) {
        Glide.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(v);
    }
    public static void displayImage(Context context, ImageView v, String url, int drawableRes) {
        // drawableRes is shown while the URL loads.
        Glide.with(context).load(url).fitCenter().placeholder(drawableRes).diskCacheStrategy(DiskCacheStrategy.ALL).into(v);
    }
    public static File getFileInternal(Activity activity, String folder) {
        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File directory = cw.getDir(folder, Context.MODE_PRIVATE);
        // Named after the current time in whole seconds, so two calls in the same second return
        // the same path. Any existing file by that name is deleted first.
        File mypath = new File(directory, (System.currentTimeMillis() / 1000) + ".jpg");
        if (mypath.exists()) {
            mypath.delete();
        }
        return mypath;
    }

    public static Bitmap resizeImageAndSaveFile(String filePath, int maxWidth, int maxHeight, int rotateAngels) {
        try {
            // The steps run in order: decode scaled, rotate, overwrite filePath. The returned
            // bitmap is the rotated one, or null if saving failed.
            Bitmap bitmap = resize(filePath, maxWidth, maxHeight);
            bitmap = rotateImage(bitmap, rotateAngels);
            if (saveBitmap(bitmap, filePath)) {
                return bitmap;
            } else {
                return null;
            }
        } catch (OutOfMemoryError e) {
            Logger.logInfo("resizeImageAndSaveFile");
            e.printStackTrace();
            BitmapDecoder.clearMemoryCache();
        } catch (Exception e) {
            e.printStackTrace();
            BitmapDecoder.clearMemoryCache();
        }
        return null;
    }

    public static Bitmap resize(String filePath, int maxWidth, int maxHeight) {
        // Decoded as RGB_565: two bytes per pixel, half the memory of ARGB_8888, but with no
        // alpha.
        Bitmap bitmap = BitmapDecoder.from(filePath).scale(maxWidth, 0).config(Bitmap.Config.RGB_565).decode();
        // Caps the height while keeping the aspect ratio. For example, 800x1200 with maxHeight 600
        // gives width round(800*600/1200) = 400. A maxHeight of 0 or less turns the cap off, and
        // Math.max keeps the width at least 1.
        if (bitmap != null && maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            int width = Math.max(1, Math.round(bitmap.getWidth() * (float) maxHeight / bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, maxHeight, true);
            // createScaledBitmap can return the same object when the size is unchanged, so the
            // original is recycled only when a new bitmap was made.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        try {
            File folder = new File(filePath.substring(0, filePath.lastIndexOf('/'))); //[Storage location]
            folder.mkdirs();
            // The extension is the text after the last dot. "png" in any case gives lossless PNG;
            // anything else, including a path with no dot, gives JPEG at quality 90.
            String ext = filePath.substring(filePath.lastIndexOf('.') + 1);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            if (ext.equalsIgnoreCase("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }
            FileOutputStream fo = new FileOutputStream(filePath);
            try {
                fo.write(outStream.toByteArray());
            } finally {
                fo.close();
            }
            outStream.close();
            // Any exception, such as an unwritable path, makes the method return false instead of
            // throwing.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        Bitmap bitmap = null;
        try {
            // Passing true smooths the result, and for 90 or 270 degrees the width and height
            // swap. On out-of-memory the method returns null and leaves src as it is.
            bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            Logger.logInfo("rotateImage");
            e.printStackTrace();
            BitmapDecoder.clearMemoryCache();
        }
        return bitmap;
    }

    public static int imageOreintationValidator(String imagePath) {
        int result = 0;
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            // A missing orientation tag reads as normal. Flipped or transposed values and read
            // errors all give 0.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void geoTagImage(String path, double lat, double lon) {
        try {
            ExifInterface exif = new ExifInterface(path);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            // EXIF expects colons in the date part, hence this pattern. The time recorded is the
            // device's current local time, not the capture time.
            String date = formatter.format(Long.valueOf(System.currentTimeMillis()));

            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, date);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, convertToDMS(lat));
            // Strictly positive values get N or E. A value of 0 gets S or W, which leaves the
            // position unchanged since the magnitude is 0.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat > 0 ? "N" : "S");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, convertToDMS(lon));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lon > 0 ? "E" : "W");
            // Nothing is written to the file until saveAttributes, and any failure is only
            // printed.
            exif.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String saveBitmapToInternal(Context context, String folder, String imagePath, Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directory = cw.getDir(folder, Context.MODE_PRIVATE);
        File mypath = new File(directory, imagePath);

        // An existing file with the same name is deleted and replaced.
        if (mypath.exists()) {
            mypath.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            boolean compressed;
            try {
                compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
            // compress reports false when encoding failed; the stream is already closed by then.
            if (!compressed) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The path is returned only when the write succeeded.
        return directory.getAbsolutePath() + "/" + imagePath;
    }

    public static String convertToDMS(double coordinate) {
        String sub1, sub2, sub3;
        double coor = Math.abs(coordinate);
        // FORMAT_SECONDS yields degrees:minutes:seconds with fractional seconds, which are then
        // truncated. For example, 13.7563 gives 13:45:22.68 and then "13/1,45/1,22/1". abs drops
        // the sign, because the hemisphere goes in the REF tags.
        String input = Location.convert(coor, Location.FORMAT_SECONDS);
        String[] outs = input.split(":");
        sub1 = outs[0];
        sub2 = outs[1];
        sub3 = outs[2];
        sub3 = sub3.split("\\.")[0];
        return sub1 + "/1," + sub2 + "/1," + sub3 + "/1";
    }

}
