/*
 * A save-completion callback that adds to BaseCallback a success method receiving the saved
 * TaskPicture.
 */
package com.galmeza.knockv2.interfaces;

import com.galmeza.knockv2.entity.TaskPicture;
import com.galmeza.knockv2.v2library.BaseCallback;

public interface ISavePictureCallBack extends BaseCallback {
    void onSuccess(TaskPicture taskPicture);
}
