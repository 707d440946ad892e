/*
 * Tests whether a whole string matches a regular expression, compiling the pattern on every call.
 * matches() requires the full input to match, not just a substring.
 */
package com.galmeza.knockv2.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckPatten {
    private static Matcher matcher;
    private static Pattern pattern;

    /**
     * One or more ASCII letters, digits or characters from a Thai letter range. For example,
     * "AB12" passes, "AB 12" fails on the space, and an empty string fails because of +.
     */
    public static final String CAR_REGIS_FRONT_PATTERN = "[a-zA-Zก-ฮ0-9]+";

    public static boolean validate(String PATTERN, String name) {
        pattern = Pattern.compile(PATTERN);
        matcher = pattern.matcher(name);
        return matcher.matches();
    }

}
