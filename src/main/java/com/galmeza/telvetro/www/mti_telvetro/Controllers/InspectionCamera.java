/*
 * Gates photo capture for the inspection screens. take shows a guide dialog until the user accepts
 * it once, open checks the camera permission, creates an output file and launches the capture
 * intent under the caller's request code, and saveTaken later processes that same file. tempFile
 * is the state that links these calls, so saveTaken must follow a launch by open, and each open
 * replaces the file of the one before.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.galmeza.knockv2.permission.CallbackPermission;
import com.galmeza.knockv2.permission.Permissions;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ImageProcess;
import com.galmeza.telvetro.www.mti_telvetro.Commons.ToastManager;
import com.galmeza.telvetro.www.mti_telvetro.Constants;
import com.galmeza.telvetro.www.mti_telvetro.MyApp;
import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Commons.TakeAPhotoDialogGuideView;

import java.io.File;
import java.io.IOException;

/**
 * The camera of CarInspectionMain and CarInspectionEdit: the photo guide before the first capture,
 * then the camera app writing into a new file. The activity forwards its permission results to
 * permissions.
 */
class InspectionCamera {
    private final Activity activity;
    final Permissions permissions;
    /**
     * Output file of the latest launch; it stays null until open has passed its permission check
     * at least once.
     */
    private File tempFile;
    /**
     * Stays true until the guide's OK is pressed; Cancel only dismisses the dialog, so the guide
     * appears again on the next take.
     */
    private boolean isShowFirstTime = true;

    InspectionCamera(Activity activity) {
        this.activity = activity;
        permissions = new Permissions(activity);
        // Both callbacks are empty, so a permission granted after a failed check launches nothing;
        // take has to be called again.
        permissions.addCallbackPermission(new CallbackPermission() {
            @Override
            public void onPermissionGranted(int requestCode) {

            }

            @Override
            public void onPermissionDenied(int requestCode) {

            }
        });
    }

    /**
     * Shows the photo guide before the first capture; only its OK opens the camera. The photo
     * comes back to onActivityResult under requestCode.
     */
    void take(final int requestCode) {
        if (isShowFirstTime) {
            final Dialog dialog = new Dialog(activity, R.style.NoTileDialog);
            dialog.setContentView(R.layout.layout_take_a_photo_guide_dialog);
            TakeAPhotoDialogGuideView guide = new TakeAPhotoDialogGuideView(dialog);
            guide.btnTakeAPhotoGuideCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            guide.btnTakeAPhotoGuideOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared before open runs, so later calls skip the guide even if this launch
                    // stops at the permission check.
                    isShowFirstTime = false;
                    open(requestCode);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            open(requestCode);
        }
    }

    private void open(int requestCode) {
        // When the check returns false nothing is launched and tempFile keeps its previous value.
        if (permissions.checkPermissionsCamera()) {
            tempFile = ImageProcess.getOutputMediaFile(activity);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, Constants.FILE_PROVIDER_AUTHORITY, tempFile)
                    : Uri.fromFile(tempFile);
            ToastManager.showToast(activity.getApplication(), "กรุณาถ่ายรูปในแนวนอน");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera app write the full image into tempFile rather than
            // return a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Re-saves the photo just taken at 1024x768 and geotags it; returns its path.
     */
    String saveTaken() throws IOException {
        // tempFile is set only in open, so calling this before any launch throws
        // NullPointerException; the path returned is tempFile's own path.
        String path = tempFile.getPath();
        ImageProcess.resaveSampleBitmapFromFile(path, ImageProcess.imageOreintationValidator(path), 1024, 768);
        double[] location = ((MyApp) activity.getApplication()).getLocationManager();
        ImageProcess.geoTagImage(path, location[0], location[1]);
        return path;
    }
}
