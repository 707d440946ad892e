/*
 * Resolves the guide image, the two buttons and the title label of the edit confirmation dialog
 * into public fields. Callers then fill these in and attach click handlers to them.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.EditCarInspection;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class EditCarInspectionConfirmDialogView {
    private Dialog dialog;
    public ImageView imageEditInspectionDialogGuide;
    public Button btnEditInspectionDialogCancel;
    public Button btnEditInspectionDialogOK;
    public TextView lblHeaderTitle;

    /**
     * These lookups search only the dialog's own content, so the dialog must already have its
     * layout set. An id that is absent there yields a null field rather than an error.
     */
    public EditCarInspectionConfirmDialogView(Dialog dialog) {
        this.dialog = dialog;
        this.imageEditInspectionDialogGuide = (ImageView)this.dialog.findViewById(R.id.imageEditInspectionDialogGuide);
        this.btnEditInspectionDialogCancel = (Button)this.dialog.findViewById(R.id.btnEditInspectionDialogCancel);
        this.btnEditInspectionDialogOK = (Button)this.dialog.findViewById(R.id.btnEditInspectionDialogOK);
        this.lblHeaderTitle = (TextView)this.dialog.findViewById(R.id.lblHeaderTitle);
    }
}
