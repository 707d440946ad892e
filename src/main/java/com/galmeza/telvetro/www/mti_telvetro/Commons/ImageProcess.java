package com.galmeza.telvetro.www.mti_telvetro.Commons;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.galmeza.knockv2.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's image helpers: camera files, e-slip files, resampling, orientation, geotags and the
 * small bitmap transforms of the screens. knockv2's ImageProcess (internal files, saveBitmap) and
 * ImageUtils (EXIF orientation and geotag, resize-and-save) do part of the work.
 */
public class ImageProcess extends com.galmeza.knockv2.common.ImageProcess {

    private static final String MEDIA_FOLDER = "TelveTro";
    private static final String ESLIP_FOLDER = "TelveTro E-Slip";
    private static final int THUMBNAIL_WIDTH = 320;
    private static final int THUMBNAIL_HEIGHT = 240;
    private static final int MAX_SIDE = 800;

    /**
     * The folder of the camera photos; deleting it removes every photo taken for a claim.
     */
    public static File getRootOutputMediaFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MEDIA_FOLDER);
    }

    /**
     * A new, not yet written JPEG file in the camera folder.
     */
    public static File getOutputMediaFile() {
        return newJpeg(getRootOutputMediaFile(), "IMG_");
    }

    public static File getOutputMediaFile(Context context) {
        return getOutputMediaFile();
    }

    /**
     * A new JPEG file for an e-slip, in its own gallery folder so that clearing the camera folder
     * keeps it.
     */
    public static File getOutputEslip() {
        return newJpeg(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ESLIP_FOLDER), "ESLIP_");
    }

    private static File newJpeg(File folder, String prefix) {
        folder.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(folder, prefix + timeStamp + ".jpg");
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteOutputMediaFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteOutputMediaFile(child);
            }
        }
        file.delete();
    }

    /**
     * The file path behind a file: or MediaStore content: URI, or null.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Decodes the file at the smallest power-of-two sample that still covers width x height.
     */
    public static Bitmap getSampleBitmapFromFile(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Degrees the photo must turn to stand upright, from its EXIF orientation.
     */
    public static int imageOreintationValidator(String path) {
        return ImageUtils.imageOreintationValidator(path);
    }

    /**
     * Rewrites the photo in place to fit width by height (keeping its proportions), turned by
     * orientation degrees.
     */
    public static void resaveSampleBitmapFromFile(String path, int orientation, int width, int height) throws IOException {
        if (ImageUtils.resizeImageAndSaveFile(path, width, height, orientation) == null) {
            throw new IOException("cannot resave " + path);
        }
    }

    public static void geoTagImage(String path, double latitude, double longitude) {
        ImageUtils.geoTagImage(path, latitude, longitude);
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    public static Bitmap toThumbnailImage(Bitmap bitmap) {
        return toThumbnailImage(bitmap, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
    }

    /**
     * Scaled and centre-cropped to exactly width x height.
     */
    public static Bitmap toThumbnailImage(Bitmap bitmap, int width, int height) {
        return ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * Scaled down, keeping its proportions, so that its longer side is at most 800 pixels; null
     * stays null.
     */
    public static Bitmap resizeImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * The centred square of the bitmap; null stays null.
     */
    public static Bitmap resizeToSquareImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    public static Bitmap createWhiteBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /**
     * The image in the app's assets at path, or null when there is none.
     */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
