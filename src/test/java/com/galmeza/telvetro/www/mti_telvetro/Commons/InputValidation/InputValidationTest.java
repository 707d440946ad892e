/*
 * Calls the two static input checks directly, with no Robolectric runner: Email.validate for
 * sign-up, and InputValidation.checkValidLicenseNumber for the two parts of a licence plate.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The input checks of the sign-up and add-car screens. */
public class InputValidationTest {

    @Test
    public void signUpAcceptsOnlyWholeEmailAddresses() {
        assertTrue(Email.validate("somchai.j@mail.co.th"));
        assertFalse(Email.validate("somchai.j@"));
        assertFalse(Email.validate("somchai j@mail.co.th"));
        assertFalse(Email.validate("mail.co.th"));
        assertFalse(Email.validate(""));
    }

    @Test
    public void addCarAcceptsOnlyListedPlatePatternsWithANumericSecondPart() {
        // Accepted first parts are letters, optionally led by one digit. Digits after the letters,
        // an empty first part, a letter in the second part or an empty second part are all
        // refused.
        assertTrue(InputValidation.checkValidLicenseNumber("1กข", "1234"));
        assertTrue(InputValidation.checkValidLicenseNumber("กข", "99"));
        assertFalse(InputValidation.checkValidLicenseNumber("กข12", "1234"));
        assertFalse(InputValidation.checkValidLicenseNumber("", "1234"));
        assertFalse(InputValidation.checkValidLicenseNumber("กข", "12ก"));
        assertFalse(InputValidation.checkValidLicenseNumber("กข", ""));
    }
}
