/*
 * Captures a laid-out RelativeLayout as a JPEG file and registers it with the device media store
 * so it shows in the gallery. saveEslip draws the view into a bitmap and writes it to the given
 * path. It then calls addImageToGallery, which inserts a MediaStore row and asks the media scanner
 * to index the file. Every failure inside saveEslip is caught and only printed, so callers get no
 * signal of success.
 */
package com.galmeza.knockv2.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageSave {
    Activity activity;
    public ImageSave(Activity activity){
        this.activity = activity;
    }

    public void saveEslip(RelativeLayout relativeLayout, String filePath) {
        try {
            // filePath must contain a '/'. Otherwise lastIndexOf returns -1, substring throws, and
            // the catch below ends the save.
            File folder = new File(filePath.substring(0, filePath.lastIndexOf('/'))); //[Storage location]
            folder.mkdirs();

            ByteArrayOutputStream OutStream = new ByteArrayOutputStream();
            // The layout needs a nonzero measured size. A view not yet laid out has width or
            // height 0, createBitmap throws, and nothing is written.
            Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
            relativeLayout.draw(new Canvas(bitmap));

            // Quality 100 is the highest JPEG setting. The bytes are buffered in memory before the
            // file write.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, OutStream);
            FileOutputStream fo = new FileOutputStream(filePath);
            try {
                fo.write(OutStream.toByteArray());
            } finally {
                fo.close();
            }
            OutStream.close();
            // Runs only after the file is fully written and closed, so the media store row points
            // at a complete file.
            addImageToGallery(filePath, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void galleryAddPic(String  mediaUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = null;
        contentUri= Uri.fromFile(new File(mediaUri));
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }
    private void addImageToGallery(final String filePath, final Activity activity) {
        ContentValues values = new ContentValues();
        // DATA carries the file path, and the row goes into the external images collection.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The completion listener is empty, so the caller neither waits for the scan nor learns
        // its result.
        MediaScannerConnection.scanFile(activity, new String[] { filePath }, null, new MediaScannerConnection.OnScanCompletedListener() {

            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }
}
