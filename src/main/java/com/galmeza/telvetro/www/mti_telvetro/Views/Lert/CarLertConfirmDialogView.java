/*
 * Holds the cancel and OK buttons of a confirm dialog, looked up in the given dialog so callers
 * can attach handlers; the dialog's content must already be set, or the lookups return null.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Lert;

import android.app.Dialog;
import android.widget.Button;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarLertConfirmDialogView {
    private Dialog dialog;
    public Button btnLertConfirmDialogCancel;
    public Button btnLertConfirmDialogOK;

    public CarLertConfirmDialogView(Dialog dialog) {
        this.dialog = dialog;

        btnLertConfirmDialogCancel = this.dialog.findViewById(R.id.btnLertConfirmDialogCancel);
        btnLertConfirmDialogOK = this.dialog.findViewById(R.id.btnLertConfirmDialogOK);
    }
}
