/*
 * Finds the cancel and OK buttons of a photo-guide dialog so callers can wire them up.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Commons;

import android.app.Dialog;
import android.widget.Button;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class TakeAPhotoDialogGuideView {
    public Button btnTakeAPhotoGuideCancel;
    public Button btnTakeAPhotoGuideOK;

    /**
     * Searches the dialog's own view hierarchy, so the dialog's content view must be set before
     * this runs.
     */
    public TakeAPhotoDialogGuideView(Dialog dialog) {
        this.btnTakeAPhotoGuideCancel = (Button) dialog.findViewById(R.id.btnTakeAPhotoGuideCancel);
        this.btnTakeAPhotoGuideOK = (Button) dialog.findViewById(R.id.btnTakeAPhotoGuideOK);
    }
}
