/*
 * Wraps the guide dialog's root layout and close button as public fields, looked up in the given
 * dialog.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.Guide;

import android.app.Dialog;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarInspectionGuideDialog {
    private Dialog dialog;

    public RelativeLayout viewCarInspectionGuideDialog;
    public Button btnCarInspectionGuideDialogClose;

    /**
     * The dialog must have its content set before this runs, otherwise both fields come back null.
     */
    public CarInspectionGuideDialog(Dialog dialog){
        this.dialog = dialog;
        this.viewCarInspectionGuideDialog = (RelativeLayout)this.dialog.findViewById(R.id.viewCarInspectionGuideDialog);
        this.btnCarInspectionGuideDialogClose = (Button)this.dialog.findViewById(R.id.btnCarInspectionGuideDialogClose);
    }
}
