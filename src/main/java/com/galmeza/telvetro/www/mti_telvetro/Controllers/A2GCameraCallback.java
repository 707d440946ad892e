/*
 * Callbacks for a photo taken or cancelled, and one error per missing dialog resource ID.
 */
package com.galmeza.telvetro.www.mti_telvetro.Controllers;

public interface A2GCameraCallback {

    void onTakeAPhotoOK();
    void onTakeAPhotoCancel();

    void errorNoImageID();
    void errorNoLayoutID();
    void errorNoPositiveButtonID();
    void errorNoNegativeButtonID();
    void errorNoTitleID();
}
