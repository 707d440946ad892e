/*
 * Enables the sign-in button during edits only when the username flag given at construction is
 * true and the watched text is non-empty.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public class SignIn implements TextWatcher {
    private Button btnSignIn;
    private boolean isUsernameCorrect;

    public SignIn(boolean isUsernameCorrect,Button btnSignIn) {
        this.isUsernameCorrect = isUsernameCorrect;
        this.btnSignIn = btnSignIn;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This sees the text before the edit, and onTextChanged below then sets the button from
        // the text after it; the username flag never changes after construction.
        this.btnSignIn.setEnabled(this.isUsernameCorrect & checkInput(s.toString()));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.btnSignIn.setEnabled(this.isUsernameCorrect & checkInput(s.toString()));
    }

    private boolean checkInput(String input) {
        return (input.length() > 0) ;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
