/*
 * Captures a task photo, can first preview an existing one, and stores it. takePhoto records the
 * task, picture, location and type. It then either opens the preview dialog, when the picture
 * already has an id and a path and isShowDialogEdit is set, or launches the camera through
 * TakePhoto. The host must then call onResultFormCamera, which takes the picture back from
 * TakePhoto and either saves it or passes it straight to the registered PreviewPictureCallback.
 * Saving copies the photo into an app-private folder chosen by image type, resizes and geotags it
 * off the main thread, and writes the record through TaskPictureDB; the dialog's retake and delete
 * buttons loop back into the camera or remove the record.
 */
package com.galmeza.knockv2.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.view.View;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.common.TakePhoto;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.customview.CustomProgressDialog;
import com.galmeza.knockv2.customview.DialogTakePicture;
import com.galmeza.knockv2.database.TaskPictureDB;
import com.galmeza.knockv2.entity.DialogButtonPictureStyle;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.interfaces.ISavePictureCallBack;
import com.galmeza.knockv2.utils.ImageUtils;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.BaseLookupGraph;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.galmeza.knockv2.v2library.graph.GraphTaskProgress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds one capture session at a time: each takePhoto or public save call overwrites the shared
 * fields that the dialog listeners, SaveImage and saveInfo read later.
 */
public class PreviewPicture {
    private Activity activity;
    private TaskPictureDB taskPictureDB;
    private TaskPicture taskPicture;

    /**
     * When true, a finished capture is stored; when false, the picture only goes to the callback.
     */
    private boolean isSave = false;
    private DialogTakePicture dialogTaskPicture;
    private String taskId;

    private GraphTaskProgress taskProgress;
    GraphTaskImage taskImage;
    private TaskImageType imageType;

    PreviewPictureCallback callback;
    private TakePhoto takePhoto;
    /**
     * Zero when takePhoto got no Location. The public save method does not reset them, so they
     * keep the values from the last takePhoto call, or 0 on a fresh instance.
     */
    private double latitude, longitude;
    DialogButtonPictureStyle style;
    boolean isBackFromCamera;
    /**
     * Only the six-argument takePhoto changes this, so the value carries over into later
     * five-argument calls.
     */
    private boolean isShowDialogEdit = true;

    public PreviewPicture(Activity activity) {
        this.activity = activity;
        taskPictureDB = new TaskPictureDB();
    }

    public void takePhoto(String taskId, TaskPicture taskPicture, Location location, TaskImageType imageType, boolean isSave, boolean isShowDialogEdit) {
        this.isShowDialogEdit = isShowDialogEdit;
        takePhoto(taskId, taskPicture, location, imageType, isSave);
    }

    /**
     * Must be called before onResultFormCamera, since that method reads the TakePhoto created
     * here.
     */
    public void takePhoto(String taskId, TaskPicture taskPicture, Location location, TaskImageType imageType, boolean isSave) {
        this.taskId = taskId;
        this.taskPicture = taskPicture;
        takePhoto = new TakePhoto(activity, taskId);
        this.latitude = location == null ? 0 : location.getLatitude();
        this.longitude = location == null ? 0 : location.getLongitude();
        this.imageType = imageType;
        this.isSave = isSave;
        isBackFromCamera = false;
        // A new dialog per call, so showDialog and the button listeners act on the dialog of the
        // latest capture.
        dialogTaskPicture = new DialogTakePicture(activity); //alway alloc dialog
        if (checkFlowEdit(taskProgress) && taskPicture.getTaskImage().getPictureId() > 0) {
            if (isShowDialogEdit)
                showDialog();
            else {
                takePhoto.takePicture();
                takePhoto.setTaskPicture(taskPicture);
            }
        } else {
            // The picture's own path wins over its task image's path; if neither is set, or the
            // task image is null, the path stays blank and the camera opens directly.
            String path = "";
            if (taskPicture.getPath() != null && !taskPicture.getPath().isEmpty())
                path = taskPicture.getPath();
            else if (taskPicture.getTaskImage() != null)
                path = taskPicture.getTaskImage().getPath();

            // A stored record (non-zero id) with a file path counts as an existing picture and is
            // previewed first; a new record, or one with no path anywhere, goes straight to the
            // camera.
            if (taskPicture.getId() != 0 && path != null && !path.isEmpty()) {
                if (isShowDialogEdit)
                    showDialog();
                else {
                    takePhoto.takePicture();
                    takePhoto.setTaskPicture(taskPicture);
                }
            } else {
                // setTaskPicture hands the picture to TakePhoto so that onResultFormCamera can
                // take it back after the camera returns.
                takePhoto.takePicture();
                takePhoto.setTaskPicture(taskPicture);
            }
        }
    }

    /** customize dialog preview picture*/
    private void showDialog() {
        // Precondition: the picture has a task image, because its name and picture id are read
        // here without a null check.
        taskImage = taskPicture.getTaskImage();
        // Not cancelable, so the back key does not close it; the button listeners and saveInfo's
        // success path dismiss it.
        dialogTaskPicture.setCancelable(false);
        dialogTaskPicture.setPart(taskImage.getName());
        if (taskPicture.getPath() != null && !taskPicture.getPath().isEmpty())
            dialogTaskPicture.setPictureShow(taskPicture.getPath());
        else
            dialogTaskPicture.setPictureShow(taskImage.getPath());

        // Only pictures with no server picture id (0) get the retake and delete buttons; otherwise
        // no button style is applied here.
        if (taskImage.getPictureId() == 0) {
            style = new DialogButtonPictureStyle();
            style = dialogTaskPicture.setNewTakeAPhoto(style);
            style.rightClicked = onRetakeListener;
            style.bgLeftResId = R.drawable.btn_gray_20;
            style.txtLeft = "ลบภาพ";
            style.icLeftResId = R.drawable.ic_delete;
            style.txtLeftColorResId = R.color.colorWhite;
            style.leftClicked = onDeleteListener;
            dialogTaskPicture.init(style);
            dialogTaskPicture.init(style);
        }

        dialogTaskPicture.show();
        isBackFromCamera = false;
    }

    /**
     * Called by the host once the camera returns. It takes the picture TakePhoto holds and points
     * its path at the camera's temp file, then saves it or passes it on according to isSave.
     */
    public void onResultFormCamera() {
        isBackFromCamera = true;
        taskPicture = takePhoto.getTaskPicture();
        taskPicture.setPath(takePhoto.getTempFile().getPath());

        if (isSave) {
            save();
        } else {
            if (callback != null)
                callback.onCallback(taskPicture);
        }
    }

    /**
     * Saves without capturing. It overwrites the session fields but not the location, so
     * coordinates and geotag come from the last takePhoto call.
     */
    public void save(String taskId, TaskPicture taskPicture, TaskImageType imageType, GraphTaskProgress taskProgress) {
        this.taskId = taskId;
        this.imageType = imageType;
        this.taskPicture = taskPicture;
        this.taskProgress = taskProgress;
        save();
    }

    private void save() {
        // A path that is null, empty or the literal text "null" means there is no file to copy, so
        // only the record's metadata is written.
        if (taskPicture.getPath() != null && !taskPicture.getPath().isEmpty() && !taskPicture.getPath().equals("null")) {
            new SaveImage().execute();
        } else {
            saveInfo(taskPicture);
        }
    }

    /**
     * The constructor runs on the calling thread and copies the file before execute(). The copy
     * gets an epoch-seconds name, e.g. 1234567890123 ms becomes 1234567890.jpg. If that name is
     * already taken in the folder, the next free second is used instead.
     */
    private class SaveImage extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Snapshot of taskPicture taken at construction, so a later takePhoto that replaces the
         * field does not change which record this task finishes.
         */
        final TaskPicture part;
        CustomProgressDialog progressDialog;
        /**
         * pathExternal is the source file, deleted after a successful resize; pathInternal is the
         * private copy that becomes the stored path.
         */
        String pathInternal;
        String pathExternal;

        public SaveImage() {
            progressDialog = new CustomProgressDialog(activity);
            part = taskPicture;

            ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
            // getDir opens or creates an app-private directory named by getFolderName for the
            // current image type.
            File directory = cw.getDir(getFolderName(), Context.MODE_PRIVATE);
            long seconds = System.currentTimeMillis() / 1000;
            String fileName = seconds + ".jpg";
            File mypath = new File(directory, fileName);
            while (mypath.exists()) {
                seconds++;
                fileName = seconds + ".jpg";
                mypath = new File(directory, fileName);
            }

            pathExternal = taskPicture.getPath();
            try {
                copyFile(new File(pathExternal), mypath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            pathInternal = mypath.getPath();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The orientation is read from the copy so the resize can rotate it. The geotag step
            // runs after the resize on the same path, so the coordinates are written last.
            int rotateOrientation = ImageUtils.imageOreintationValidator(pathInternal);
            Bitmap bitmap = ImageUtils.resizeImageAndSaveFile(pathInternal, 1600, 0, rotateOrientation);
            ImageUtils.geoTagImage(pathInternal, latitude, longitude);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // A bitmap means success: the source file is removed and the record is repointed at
            // the private copy before saving. Null shows the retry alert, and pressing OK then
            // closes the activity.
            if (bitmap != null) {
                File file = new File(pathExternal);
                if (file.exists()) {
                    file.delete();
                }
                part.setPath(pathInternal);
                saveInfo(part);
            } else {
                alertTryAgain(true);
            }
        }
    }

    /**
     * Copies in 1 KB chunks, closing output then input in finally blocks even when a read or write
     * throws. Identical absolute paths return true at once, since no copy is needed. Every path
     * that does not throw returns true.
     */
    private boolean copyFile(File source, File target) throws IOException {
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) return true;
        InputStream inStream = new FileInputStream(source);
        try {
            OutputStream outStream = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, read);
                }
            } finally {
                outStream.close();
            }
        } finally {
            inStream.close();
        }
        return true;
    }

    /**
     * Tells the user to try again; with finishActivity, pressing OK also closes the screen.
     */
    private void alertTryAgain(final boolean finishActivity) {
        new CreateDialog(activity).alert(activity.getString(R.string.title_popup_mistake),
                activity.getString(R.string.msg_popup_try_again),
                "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Fills the task image, or a new empty one if there is none, with the type code, the session
     * coordinates and a fresh random token, then writes the record. The token is new on every
     * save; SendPictureOnline later matches server pictures by this token.
     */
    private void saveInfo(final TaskPicture taskPic) {
        GraphTaskImage taskImage = taskPic.getTaskImage() == null ? new GraphTaskImage() : taskPic.getTaskImage();
        BaseLookupGraph baseLookupGraph = new BaseLookupGraph();
        baseLookupGraph.setId(imageType.getCode());
        taskImage.setType(baseLookupGraph);
        taskImage.setLatitude(latitude);
        taskImage.setLongitude(longitude);
        taskImage.setPicture_token(getUUID());
        taskPic.setTaskImage(taskImage);
        taskPic.setTaskId(taskId);
        taskPictureDB.saveTaskPicture(taskPic, new ISavePictureCallBack() {
            @Override
            public void onSuccess(TaskPicture taskPicture) {
                // On success, the camera temp file (if any) is added to the gallery, the callback
                // receives the saved picture, and an open preview dialog is closed.
                if (takePhoto != null && takePhoto.getTempFile() != null) {
                    takePhoto.galleryAddPic(takePhoto.getTempFile().toString());
                }
                if (callback != null) {
                    callback.onCallback(taskPicture);
                }
                if (dialogTaskPicture != null && dialogTaskPicture.isShowing()) {
                    dialogTaskPicture.dismiss();
                }
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                alertTryAgain(false);
            }
        });
    }

    /**
     * Both driver-licence type codes; getFolderName uses this list to send either side to one
     * folder.
     */
    public static List<String> getTaskImageDriverLicense() {
        List<String> taskImages = new ArrayList<>();
        taskImages.add(TaskImageType.DRIVER_LICENSE_FRONT.getCode());
        taskImages.add(TaskImageType.DRIVER_LICENSE_BACK.getCode());
        return taskImages;
    }

    /**
     * K4K, both driver-licence sides, damage and car registration each get their own folder; any
     * other type, such as SIGNATURE or PROFILE, keeps the initial value.
     */
    private String getFolderName() {
        String nameFolder = "";
        if (TaskImageType.K4K.getCode().equals(imageType.getCode())) {
            nameFolder = "k4k";
        } else if (getTaskImageDriverLicense().contains(imageType.getCode())) {
            nameFolder = "dry_driver_license";
        } else if (TaskImageType.DAMAGE.getCode().equals(imageType.getCode())) {
            nameFolder = "dry_damage";
        } else if (TaskImageType.CAR_REGIS.getCode().equals(imageType.getCode())) {
            nameFolder = "dry_car_regis";
        }
        return nameFolder;
    }

    private boolean checkFlowEdit(GraphTaskProgress taskProgress) {
        return false;
    }

    View.OnClickListener onSaveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isSave) {
                save();
            } else {
                if (callback != null)
                    callback.onCallback(taskPicture);

                dialogTaskPicture.dismiss();
            }
        }
    };

    /**
     * Retake closes the preview and reopens the camera with the same picture, so
     * onResultFormCamera finishes it like a first capture.
     */
    View.OnClickListener onRetakeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialogTaskPicture.dismiss();
            takePhoto.takePicture();
            takePhoto.setTaskPicture(taskPicture);
        }
    };

    /**
     * Asks for confirmation first. On OK it closes both dialogs and deletes the record; on success
     * it resets the picture's id to 0 and its path to null before passing it to the callback, so
     * the caller sees it as not taken.
     */
    View.OnClickListener onDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new CreateDialog(activity).alert2Button("", activity.getString(R.string.txt_confirm), "cancel", "ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialogTaskPicture.dismiss();
                    taskPictureDB.deleteTaskPicture(TaskPicture.toRealm(taskPicture), new Callback() {
                        @Override
                        public void onSuccess(TelveTroMessage message) {
                            taskPicture.setId(0);
                            taskPicture.setPath(null);
                            if (callback != null)
                                callback.onCallback(taskPicture);
                        }

                        @Override
                        public void onFailure(TelveTroMessage message) {
                            alertTryAgain(false);
                        }
                    });
                }
            });
        }
    };

    /**
     * Each type carries the code that saveInfo stores in the task image's type lookup.
     */
    public enum TaskImageType {
        SIGNATURE("PT05"),
        K4K("PK01"),
        NOT_FOUND(""),
        PROFILE("PROFILE"),
        CAR_REGIS("CR01"),
        DAMAGE("DM01"),
        DRIVER_LICENSE_FRONT("PD01"),
        DRIVER_LICENSE_BACK("PD02");

        private String code;

        TaskImageType(String code) {
            this.code = code;
        }

        /**
         * Case-insensitive match on the code, e.g. "pk01" gives K4K; null or an unmatched code
         * yields NOT_FOUND.
         */
        public static TaskImageType fromCode(String statusId) {
            if (statusId != null) {
                for (TaskImageType partType : TaskImageType.values()) {
                    if (statusId.equalsIgnoreCase(partType.code)) {
                        return partType;
                    }
                }
            }
            return TaskImageType.NOT_FOUND;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Only one callback is held; a second call replaces the first.
     */
    public void addPreviewPictureCallback(PreviewPictureCallback callback) {
        this.callback = callback;
    }

    /**
     * A random UUID, used by saveInfo as the picture token.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public interface PreviewPictureCallback {
        void onCallback(TaskPicture taskPicture);
    }

}
