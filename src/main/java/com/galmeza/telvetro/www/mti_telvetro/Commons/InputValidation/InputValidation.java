/*
 * Checks a license number by its shape and requires an ID card that parses as an int; each
 * character of the number becomes N or S, and the result must equal one of the accepted patterns.
 */
package com.galmeza.telvetro.www.mti_telvetro.Commons.InputValidation;

public class InputValidation {

    public static boolean checkValidLicenseNumber(String number, String idCard) {
        boolean isVaildInput = false;
        boolean isVaildFormat = false;
        String[] filterFormat = {"SS","NSS","SSS","NS","NN","S"};
        // A character that parses as an integer becomes N and any other becomes S, so "1A" gives
        // "NS", which is accepted, and "A1" gives "SN", which is not; an empty number gives "",
        // which matches no pattern.
        StringBuilder sb = new StringBuilder(number);
        for(int i = 0 ; i < number.length() ; i++) {
            if(tryParse(number.charAt(i)+"")) {
                sb.setCharAt(i,'N');
            } else {
                sb.setCharAt(i,'S');
            }
        }

        for(int i = 0 ; i < filterFormat.length ; i++) {
            if (filterFormat[i].equals(sb.toString())) {
                isVaildFormat = true;
                break;
            }
        }
        // If license number format is valid.
        if(isVaildFormat) {
            // Values outside the int range fail to parse, so the ID card is rejected.
            if(tryParse(idCard)) {
                isVaildInput = true;
            }
        }
        return isVaildInput;
    }

    // Support method for validation class.
    private static boolean tryParse(String string) {
        boolean isParseCorrect = false;
        try {
            Integer.parseInt(string);
            isParseCorrect = true;
        } catch (Exception e) {

        }
        return isParseCorrect;
    }
}
