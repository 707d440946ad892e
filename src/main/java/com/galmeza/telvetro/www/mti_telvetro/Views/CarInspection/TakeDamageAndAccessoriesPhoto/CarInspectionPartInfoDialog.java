/*
 * Wraps a part-info dialog, finding its text field and its cancel and OK buttons once at
 * construction and exposing them as public fields.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.CarInspection.TakeDamageAndAccessoriesPhoto;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarInspectionPartInfoDialog {
    private Dialog dialog;

    public EditText txtPartInfoDialogPart;
    public Button btnPartDialogCancel;
    public Button btnPartDialogOK;

    /**
     * Lookups go through the dialog, so its content view must be set before this constructor runs.
     */
    public CarInspectionPartInfoDialog(Dialog dialog){
        this.dialog = dialog;

        txtPartInfoDialogPart = (EditText) this.dialog.findViewById(R.id.txtPartInfoDialogPart);
        btnPartDialogCancel = (Button) this.dialog.findViewById(R.id.btnPartDialogCancel);
        btnPartDialogOK = (Button) this.dialog.findViewById(R.id.btnPartDialogOK);
    }
}
