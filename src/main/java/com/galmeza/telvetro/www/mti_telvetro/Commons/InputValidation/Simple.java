/*
 * Tracks whether a watched text field is non-empty, updating a flag on each edit that callers read
 * through isInputVaild.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation;

import android.text.Editable;
import android.text.TextWatcher;

public class Simple implements TextWatcher {

    private boolean isInputValid;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This reflects the text before the edit, and onTextChanged then overwrites it with the
        // text after it.
        this.isInputValid = validate(s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.isInputValid = validate(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public boolean isInputVaild() {
        return isInputValid;
    }

    public static boolean validate(String input) {
        return (input.length() > 0) ;
    }
}
