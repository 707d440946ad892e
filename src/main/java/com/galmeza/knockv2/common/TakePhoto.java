/*
 * Launches a camera app to save a photo into a per-task file and remembers that file between the
 * launch and the result. takePicture deletes the previous temp file, creates image/<taskId> under
 * the app's external files directory and starts the capture with request code TAKE_PICTURE. The
 * caller's result handling can then read getTempFile. galleryAddPic asks the media scanner to
 * index a file, and the TaskPicture field just holds an object for the caller.
 */
package com.galmeza.knockv2.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.galmeza.knockv2.entity.TaskPicture;

import java.io.File;

public class TakePhoto {
    /**
     * Request code that the activity's onActivityResult compares against to recognise the camera
     * result.
     */
    public static final int TAKE_PICTURE = 77;
    Activity activity;
    private TaskPicture taskPicture;
    private File tempFile;
    private String taskId;

    public TakePhoto(Activity activity, String taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    public void takePicture() {
        clearTempFile();
        File mediaStorageDir =activity.getExternalFilesDir("");
        File dir = new File(mediaStorageDir.getAbsoluteFile(),"image/" + taskId);
        // If the directory can't be created, no camera intent is started, so no TAKE_PICTURE
        // result comes back.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d("taskId", "failed to create directory");
        } else {
            // The file name is the current time in whole seconds, for example 1700000000_temp.jpg.
            tempFile = new File(dir.getPath() + File.separator + (System.currentTimeMillis() / 1000) + "_temp.jpg");
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, "com.anywhere2go.muangthaiclaimdi.fileprovider", tempFile);
            } else {
                uri = Uri.fromFile(tempFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(cameraIntent, TAKE_PICTURE);
        }

    }

    public void galleryAddPic(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }

    /**
     * The file is deleted but the reference is kept, so getTempFile still returns the deleted file
     * afterwards.
     */
    public void clearTempFile() {
        if (tempFile != null) {
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    public File getTempFile() {
        return tempFile;
    }


    public TaskPicture getTaskPicture() {
        return taskPicture;
    }

    public void setTaskPicture(TaskPicture taskPicture) {
        this.taskPicture = taskPicture;
    }
}
