/*
 * Account and task ids as two strings with write-only setters. Gson drops from the body either one
 * that is left null.
 */
package com.galmeza.knockv2.v2library.request;

import com.google.gson.annotations.SerializedName;

/**
 * The body of taskinfo/update_flag_upload_image.
 */
public class UploadRequest {
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("task_id")
    private String taskId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
