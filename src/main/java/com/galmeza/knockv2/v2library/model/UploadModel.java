/*
 * Sends task photos to the server and sets a task's upload flag. uploadImage posts one JPEG as
 * multipart form data together with the image's metadata and reports the picture id the server
 * returns. updateUploaded posts the task id with the account id read from shared preferences under
 * the claim_id_sdk_user_id key. Both run through anonymous TelveTroTask subclasses on the
 * inherited domain and headers, and both call the base onPostSendRequest before notifying the
 * caller.
 */
package com.galmeza.knockv2.v2library.model;

import android.content.Context;

import com.galmeza.knockv2.v2library.BaseCallback;
import com.galmeza.knockv2.v2library.Callback;
import com.galmeza.knockv2.v2library.TelveTroMessage;
import com.galmeza.knockv2.v2library.FileToUpload;
import com.galmeza.knockv2.v2library.Response;
import com.galmeza.knockv2.v2library.graph.GraphTaskImage;
import com.galmeza.knockv2.v2library.internal.Constants;
import com.galmeza.knockv2.v2library.request.UploadRequest;
import com.galmeza.knockv2.v2library.response.TaskImageResponse;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UploadModel extends BaseModel {

    public UploadModel(Context context) {
        super(context);
    }

    /**
     * Builds the form fields from the image metadata. Numeric values such as parent id and
     * sequence are turned into strings with String.valueOf, so a sequence of 3 is sent as "3".
     */
    public void uploadImage(String taskId, GraphTaskImage taskImage, File file, final TaskImageCallback callback) {
        Map params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("picture_type_id", taskImage.getType().getId());
        params.put("picture_parent_id", String.valueOf(taskImage.getParentId()));
        params.put("picture_desc", taskImage.getDescription());
        params.put("picture_name", taskImage.getName());
        params.put("sequence", String.valueOf(taskImage.getSeq()));
        params.put("latitude", taskImage != null ? String.valueOf(taskImage.getLatitude()) : "0");
        params.put("longitude", taskImage != null ? String.valueOf(taskImage.getLongitude()) : "0");
        params.put("damage_level_code", taskImage.getDamage_level_code());
        params.put("picture_token", taskImage.getPicture_token());

        // The file goes in a separate list as a JPEG part named image, so each call uploads
        // exactly one file.
        ArrayList<FileToUpload> media = new ArrayList();
        media.add(new FileToUpload(file, Constants.MEDIA_TYPE_JPEG, "image"));
        Type respType = new TypeToken<Response<TaskImageResponse>>(){}.getType();
        new TelveTroTask<Void, TaskImageResponse>() {
            @Override
            protected void onPostSendRequest(TaskImageResponse aVoid, TelveTroMessage message) {
                super.onPostSendRequest(aVoid, message);
                if (callback != null) {
                    // Gives the caller the id of the stored picture along with the server message.
                    callback.onSuccess(aVoid.getPictureId(), message);
                }
            }
        }.postFormData(domain + "taskinfo/upload_image", headers, params, media, respType, callback);
    }

    /**
     * Sets the uploaded-images flag for the task. The Void response type means only the message is
     * passed on.
     */
    public void updateUploaded(String taskId, Callback callback) {
        UploadRequest uploadRequest = new UploadRequest();
        uploadRequest.setAccountId(preferences.getString("claim_id_sdk_user_id", ""));
        uploadRequest.setTaskId(taskId);

        Type respType = new TypeToken<Response<Void>>() {
        }.getType();

        new TelveTroTask<UploadRequest, Void>() {
            @Override
            protected void onPostSendRequest(Void aVoid, TelveTroMessage message) {
                super.onPostSendRequest(aVoid, message);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        }.post(domain + "taskinfo/update_flag_upload_image", headers, uploadRequest, respType, callback);

    }

    /**
     * pictureId is the long read from TaskImageResponse.
     */
    public interface TaskImageCallback extends BaseCallback {
        void onSuccess(long pictureId, TelveTroMessage message);
    }

}
