/*
 * Holds a username and a password entered for sign-in, with one flag per field that tells whether
 * it is non-empty. insertUsername and insertPassword update a value and its flag together, and
 * begin and rollback reset both fields to empty. commit reports missing fields through the
 * delegate and does nothing when both are filled. The delegate is taken from the context only when
 * the context implements OnSignInResponse.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.WebserviceTransactions.UserAction.SignInTransaction;

import android.content.Context;

import com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation.Email;
import com.galmeza.telvetro.www.mti_telvetro.R;

public class SignInTransaction {

    private Context context;
    private OnSignInResponse delegate;
    private byte mode;

    private String[] strInput;
    private boolean isFillUsername ,isFillPassword;

    public static final byte NORMAL_MODE = 0;
    public static final byte FACEBOOK_MODE = 1;

    public static final byte USERNAME = 0;
    public static final byte PASSWORD = 1;

    public SignInTransaction(Context _context , byte _mode){
        this.context = _context;
        // If the context does not implement it, delegate stays null and commit throws when a field
        // is empty.
        if (_context instanceof OnSignInResponse) {
            this.delegate = (OnSignInResponse) _context;
        }
        this.mode = _mode;
        begin();
    }

    public void begin() {
        strInput = new String[]{"",""};
        isFillUsername = false;
        isFillPassword = false;
    }

    public void insertUsername(String _str) {
        strInput[USERNAME] = _str;
        // A null argument throws here; a string of spaces counts as filled, because only emptiness
        // is tested.
        isFillUsername = !_str.isEmpty();
    }

    public void insertPassword(String _str) {
        strInput[PASSWORD] = _str;
        isFillPassword = !_str.isEmpty();
    }

    public String selectUsername() {
        return strInput[USERNAME];
    }

    public String selectPassword() {
        return strInput[PASSWORD];
    }

    /**
     * Returns the internal array itself, so writes through it change the stored values without
     * updating the fill flags.
     */
    public String[] selectAll() {
        return strInput;
    }

    public void rollback() {
        begin();
    }

    public  void commit() {
        if(!isFillUsername || !isFillPassword) {
            delegate.onNotFilledSignInData(setNotFillErrorMessage());
        }
    }

    // Validates the username according to the sign-in mode
    private boolean isFilledDataCorrect(byte type) {
        // The type argument is not read. Normal mode defers to Email.validate; Facebook mode needs
        // at least seven characters, so "abc1234" passes and "abc123" fails.
        boolean isCorrect = false;
        switch (mode) {
            case NORMAL_MODE: {
                isCorrect = Email.validate(strInput[USERNAME]);
                break;
            }
            case FACEBOOK_MODE: {
                isCorrect = strInput[USERNAME].length() > 6;
                break;
            }
        }
        return isCorrect;
    }

    private String setNotFillErrorMessage() {
        // With both fields empty this gives the username message, a newline, then the password
        // message; with only the username empty it leaves a trailing newline.
        String eMessage = "";
        eMessage += isFillUsername ? "" : context.getResources().getString(R.string.notFillSignInUsername)+"\n";
        eMessage += isFillPassword ? "" : context.getResources().getString(R.string.notFillSignInPassword);
        return eMessage;
    }

    private String setUsernameNotCorrectMessage() {
        String eMessage = "";
        switch (mode) {
            case NORMAL_MODE: {
                eMessage += context.getResources().getString(R.string.SignInUsernameNotValidNormal);
                break;
            }
            case FACEBOOK_MODE: {
                eMessage += context.getResources().getString(R.string.SignInUsernameNotValidFacebook);
                break;
            }
        }
        return eMessage;
    }

}
