package com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation;

import android.util.Patterns;

/**
 * E-mail address check used by sign-in, sign-up, the profile and forgotten-password screens.
 */
public class Email {

    /**
     * input must be non-null. True only for a whole address such as "a.b@mail.co.th".
     */
    public static boolean validate(String input) {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }
}
