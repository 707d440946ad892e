/*
 * Wraps a dialog by finding its send-OK button, which the caller wires up; the dialog's content
 * view must hold that id beforehand.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.ForgotPassword;

import android.app.Dialog;
import android.widget.Button;

import com.galmeza.telvetro.www.mti_telvetro.R;

public class ForgotPasswordDialogView {
    private Dialog dialog;
    public Button btnForgotPasswordSendOK;

    public ForgotPasswordDialogView(Dialog dialog) {
        this.dialog = dialog;

        btnForgotPasswordSendOK = this.dialog.findViewById(R.id.btnForgotPasswordSendOK);
    }
}
