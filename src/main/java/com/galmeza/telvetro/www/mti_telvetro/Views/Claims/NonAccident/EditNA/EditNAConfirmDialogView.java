/*
 * Finds, once at construction, the guide image and the cancel and OK buttons of an
 * edit-confirmation dialog and exposes them as public fields; it sets nothing on them itself.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Claims.NonAccident.EditNA;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class EditNAConfirmDialogView {
    private Dialog dialog;

    public ImageView imageEditInspectionDialogGuide;
    public Button btnEditInspectionDialogCancel;
    public Button btnEditInspectionDialogOK;

    /**
     * The dialog's layout must already be set, or each field is null.
     */
    public EditNAConfirmDialogView(Dialog dialog){
        this.dialog = dialog;

        imageEditInspectionDialogGuide = (ImageView) this.dialog.findViewById(R.id.imageEditInspectionDialogGuide);
        btnEditInspectionDialogCancel = (Button) this.dialog.findViewById(R.id.btnEditInspectionDialogCancel);
        btnEditInspectionDialogOK = (Button) this.dialog.findViewById(R.id.btnEditInspectionDialogOK);
    }
}
