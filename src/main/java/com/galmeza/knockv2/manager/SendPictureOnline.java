/*
 * Uploads a task's pictures to the server one at a time, showing a horizontal progress dialog. The
 * caller runs initForUpload, optionally setCallBackUploaded, then startUpload. startUpload checks
 * connectivity, then syncTaskDetail fetches the task from the server and copies server picture ids
 * onto local pictures with matching tokens. The sizes of pictures still to send are totalled in
 * the background, and upload walks the list by index, storing each returned picture id before
 * moving to the next. When the list is exhausted, uploadFinalData marks the task uploaded; any
 * failure opens a prompt that either restarts the whole sequence or ends it through the callback
 * with the error message.
 */
package com.galmeza.knockv2.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.galmeza.knockv2.R;
import com.galmeza.knockv2.customview.CreateDialog;
import com.galmeza.knockv2.database.TaskPictureDB;
import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.interfaces.CallBack;
import com.galmeza.knockv2.interfaces.CallBackMessage;
import com.galmeza.knockv2.utils.Logger;
import com.galmeza.knockv2.utils.Utils;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.galmeza.knockv2.v2library.model.K4KModel;
import com.galmeza.knockv2.v2library.model.UploadModel;
import com.galmeza.knockv2.v2library.response.K4KResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State lives in fields across an asynchronous chain of callbacks, so one instance handles one
 * upload at a time.
 */
public class SendPictureOnline {
    private TaskPictureDB taskPictureDB;
    Activity activity;
    private String domain;
    K4KModel k4KModel;
    private Location location;
    private Handler handler;
    private ProgressDialog mProgressDialog;
    private SharedPreferences preferences;
    private UploadModel uploadModel;
    private String taskId;
    private List<TaskPicture> mPicturesForUpload = new ArrayList<>();
    private CallBackMessage callBackMessage;

    /**
     * Progress counters: reset in syncTaskDetail before each pass, summed by
     * checkPictureTypeAndCalculateDataToUpload and advanced by updateProgress.
     */
    private int totalSizeToUpload;
    private int totalUploadedSize;
    private int totalCount;

    double minimumUploadSpeed = 12.8;
    double currentSpeed = 0.0;

    public SendPictureOnline(Activity activity) {
        this.activity = activity;
        this.taskPictureDB = new TaskPictureDB();
        this.k4KModel = new K4KModel(activity);
    }

    /**
     * Must run before startUpload, since it creates the handler, upload model and progress dialog
     * used later. The list is kept by reference, so picture ids written during the upload land on
     * the caller's TaskPicture objects.
     */
    public void initForUpload(String taskId, Location location, List<TaskPicture> taskPictures) {
        this.taskId = taskId;
        this.location = location;
        // A handler on the main looper, so work posted through runOnUiThread runs on the UI thread
        // whichever thread posts it.
        handler = new Handler(activity.getMainLooper());
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        domain = preferences.getString("claim_id_library_mode", "");
        uploadModel = new UploadModel(activity);
        mPicturesForUpload = taskPictures;
        initProgressDialog();
    }

    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void setCallBackUploaded(CallBackMessage callBackMessage) {
        this.callBackMessage = callBackMessage;
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
    }

    /**
     * The reset to 0 is posted to the main looper while show() runs immediately, so the bar is
     * cleared just after it appears.
     */
    private void progressDialogStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.setProgress(0);
            }
        });
        mProgressDialog.show();
    }

    private void progressDialogEnd() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void startUpload() {
        if (Utils.checkConnection(activity)) {
            progressDialogStart();
            syncTaskDetail(taskId);
        } else {
            progressDialogEnd();
            new CreateDialog(activity).alert(activity.getString(R.string.txt_alert_sorry_inconvenience),
                    activity.getString(R.string.cannot_connect_to_internet_inspec),
                    "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Recursive walk over the list. An index past the end finishes with no error; a picture that
     * needs sending is uploaded, and its success calls uploaded to move on; any other picture is
     * skipped to index + 1. For example, with three pictures where only index 1 needs sending,
     * upload(0) skips to 1, uploads it, then upload(2) skips to 3, which calls uploadFinalData.
     */
    private void upload(final int index) {
        if (index < mPicturesForUpload.size()) {
            // A shared field rather than a local, so uploaded can reach the current picture; this
            // works only because uploads run one after another.
            taskPictureUpload = mPicturesForUpload.get(index);
            if (shouldBeUploaded(taskPictureUpload)) {
                final File file = new File(taskPictureUpload.getPath());
                if (file != null) {
                    GraphTaskImage taskImage = taskPictureUpload.getTaskImage();
                    uploadModel.uploadImage(taskId, taskImage, file, new UploadModel.TaskImageCallback() {
                        @Override
                        public void onSuccess(long pictureId, TelveTroMessage message) {
                            updateProgress(file);
                            uploaded(index, pictureId);
                        }

                        @Override
                        public void onFailure(TelveTroMessage message) {
                            // Retry restarts from syncTaskDetail, not from this index. Pictures
                            // the server already has are matched by token there and skipped.
                            reUpload(message);
                        }
                    });
                } else {
                    uploadFinalData(new TelveTroMessage(activity.getString(R.string.title_popup_mistake),
                            activity.getString(R.string.msg_popup_try_again)));
                }
            } else {
                int count = index + 1;
                Logger.logInfo("not upload : " + count);
                upload(count);
            }
        } else {
            uploadFinalData(null);
        }
    }

    /**
     * Stores the server's picture id on the current picture and clears its edited flag before
     * writing it back. A picture id of 0 is only logged, and the walk still continues.
     */
    private void uploaded(int index, long pictureId) {
        if (pictureId != 0) {
            taskPictureUpload.getTaskImage().setPictureId(pictureId);
            taskPictureUpload.setIsEdited(false);
            taskPictureDB.saveTaskPicture(taskPictureUpload, null);
            Logger.logInfo("finish upload : " + pictureId);
        } else {
            Logger.logInfo("no have picture id : " + pictureId);
        }

        if (index < mPicturesForUpload.size()) {
            upload(index + 1);
        } else {
            uploadFinalData(null);
        }
    }

    /**
     * Sends a picture with no server id yet, or one with a positive parent id even if it has an
     * id. For example, picture id 55 with parent id 0 is skipped, while picture id 55 with parent
     * id 3 is sent.
     */
    private boolean shouldBeUploaded(TaskPicture taskPicture) {
        return taskPicture.getTaskImage().getParentId() > 0 || taskPicture.getTaskImage().getPictureId() == 0;
    }

    /**
     * Reached with null on a normal finish and with an error message when a file is missing;
     * either way, the server is told the task is uploaded and, on success, the progress closes and
     * the callback gets null.
     */
    public void uploadFinalData(final TelveTroMessage message) {
        uploadModel.updateUploaded(taskId, new Callback() {
            @Override
            public void onSuccess(TelveTroMessage message) {
                progressDialogEnd();
                if (callBackMessage != null)
                    callBackMessage.onSuccess(null);
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                reUpload(message);
            }
        });
    }

    private TaskPicture taskPictureUpload;

    /**
     * Adds to the counters without resetting them, so callers zero them first, as syncTaskDetail
     * does; the callback runs on the main thread once the sizes are in. For example, two pictures
     * to send of 200 and 300 bytes give totalCount 2 and totalSizeToUpload 500.
     */
    public void checkPictureTypeAndCalculateDataToUpload(final List<TaskPicture> part, final CallBack callBack) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                if (part.size() > 0) {
                    for (int i = 0; i < part.size(); i++) {
                        if (shouldBeUploaded(part.get(i))) {
                            totalCount++;
                            long size = new File(part.get(i).getPath()).length();
                            totalSizeToUpload += size;
                        }
                    }
                    Log.d(Logger.TAG, "All Total : " + String.valueOf(totalSizeToUpload));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        }.execute();
    }

    /**
     * Adds the uploaded file's size and turns the running total into a percent. With 500 bytes in
     * all and a 200-byte file done, 200 / 500 * 100 gives 40.
     */
    private void updateProgress(final File uploadedFile) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                totalUploadedSize += uploadedFile.length();
                int progress = (int) (((double) totalUploadedSize / totalSizeToUpload) * 100);
                mProgressDialog.setProgress(progress);
            }
        });
    }

    /**
     * Cancel closes the progress and reports the error through the callback's onSuccess. OK closes
     * it and restarts through startUpload, which checks the connection and syncs again.
     */
    public void reUpload(final TelveTroMessage message) {
        new CreateDialog(activity).alert2Button(message.getTitleMessage(), message.getBodyMessage(),
                activity.getString(R.string.cancel), activity.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        progressDialogEnd();
                        if (callBackMessage != null)
                            callBackMessage.onSuccess(message);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        progressDialogEnd();
                        startUpload();
                    }
                });
    }

    /**
     * Each server picture is matched to the first local picture with the same token, which adopts
     * the server's id and a parent id of 0. This way shouldBeUploaded skips pictures the server
     * already has, e.g. after an interrupted earlier pass.
     */
    private void syncTaskDetail(String taskId) {
        k4KModel.getTaskDetail(taskId, new K4KModel.TaskDetailCallback() {
            @Override
            public void onSuccess(K4KResponse k4KResponse) {
                for (int itemResponse = 0; itemResponse < k4KResponse.getPictures().size(); itemResponse++) {
                    String picture_token = k4KResponse.getPictures().get(itemResponse).getPicture_token();
                    for (int itemLocal = 0; itemLocal < mPicturesForUpload.size(); itemLocal++) {
                        if (mPicturesForUpload.get(itemLocal).getTaskImage().getPicture_token().equals(picture_token)) {
                            mPicturesForUpload.get(itemLocal).getTaskImage().setPictureId(k4KResponse.getPictures().get(itemResponse).getPictureId());
                            mPicturesForUpload.get(itemLocal).getTaskImage().setParentId(0);
                            break;
                        }
                    }
                }

                // Counters restart at zero on every pass, including retries, so the percent covers
                // only what this pass sends.
                totalSizeToUpload = 0;
                totalUploadedSize = 0;
                totalCount = 0;
                checkPictureTypeAndCalculateDataToUpload(mPicturesForUpload, new CallBack() {
                    @Override
                    public void onSuccess() {
                        upload(0);
                    }
                });
            }

            @Override
            public void onFailure(TelveTroMessage message) {
                progressDialogEnd();
                reUpload(message);
            }
        });
    }
}
