/*
 * Collects the widgets of the forgot-password screen: a back-and-next header built from the same
 * activity, the email input and the confirm button. Nothing is wired here; the owning screen reads
 * the email and attaches the click handlers.
 */
package com.galmeza.telvetro.www.mti_telvetro.Views.UserAction.ForgotPassword;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.galmeza.telvetro.www.mti_telvetro.R;
import com.galmeza.telvetro.www.mti_telvetro.Views.Header.HeaderWithBackAndNext;

public class ForgotPasswordView {
    private Activity activity;
    public HeaderWithBackAndNext header;
    public EditText txtForgotPasswordEmail;
    public Button btnForgotPasswordConfirm;

    public ForgotPasswordView(Activity activity) {
        this.activity = activity;
        header = new HeaderWithBackAndNext(this.activity);
        txtForgotPasswordEmail = this.activity.findViewById(R.id.txtForgotPasswordEmail);
        btnForgotPasswordConfirm = this.activity.findViewById(R.id.btnForgotPasswordConfirm);
    }
}
