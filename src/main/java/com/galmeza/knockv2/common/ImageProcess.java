/*
 * Static helpers for image files: build a path inside an app-private directory, write a bitmap to
 * a path as PNG or JPEG, and create an empty, uniquely named JPEG file under the public Pictures
 * directory. A path built by getPathOutputBitmapToInternal can be handed to saveBitmap, which
 * chooses the format from the file extension.
 */
package com.galmeza.knockv2.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageProcess {
    public static String getPathOutputBitmapToInternal(Context context,String folder,String pathWithFilename){
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // Context.getDir creates the directory when it is missing; for example, folder "photos"
        // and name "a/b.png" give a path ending in app_photos/a/b.png, and saveBitmap later
        // creates the "a" subfolder.
        File directory = cw.getDir(folder, Context.MODE_PRIVATE);
        Log.d("folder",cw.getDir(folder, Context.MODE_PRIVATE).getAbsolutePath());
        return directory.getAbsolutePath()+"/" +pathWithFilename;
    }

    public static Bitmap saveBitmap(Bitmap bitmap, String path) {
        try {
            // Everything before the last '/' is treated as the directory and created; a path with
            // no '/' makes substring throw, and the catch below absorbs it.
            File fileLocation = new File(path.substring(0, path.lastIndexOf('/')));
            fileLocation.mkdirs();
            // For example, "x/pic.PNG" yields "PNG" and is written as PNG, while any other
            // extension, such as "jpg" or "webp", is written as JPEG, both at quality 100.
            String format = path.substring(path.lastIndexOf('.') + 1);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (format.equalsIgnoreCase("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            }
            FileOutputStream fo = new FileOutputStream(path);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            bytes.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public static File createImageFilePublic(Context context){
        File image = null;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";

            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "test");
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            // createTempFile adds a random number after the "JPEG_yyyyMMdd_HHmmss_" prefix, so two
            // calls within the same second still get distinct files.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            // no file could be created; null is returned
        }
        return image;

    }


}
