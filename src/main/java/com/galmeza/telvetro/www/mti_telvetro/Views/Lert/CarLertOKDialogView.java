/*
 * Looks up the single OK button inside the given dialog and exposes it, so a caller can attach its
 * handler.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.Lert;

import android.app.Dialog;
import android.widget.Button;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class CarLertOKDialogView {
    private Dialog dialog;
    public Button btnLertDialogSendOK;

    public CarLertOKDialogView(Dialog dialog) {
        this.dialog = dialog;
        btnLertDialogSendOK = this.dialog.findViewById(R.id.btnLertDialogSendOK);
    }
}
