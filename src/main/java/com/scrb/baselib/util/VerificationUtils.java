package com.scrb.baselib.util;

public class VerificationUtils {
    /** An 11-digit mainland mobile number. */
    public static boolean matcherAccount(String phone) {
        // matches is whole-string: a 1, a digit from 3 to 9, then nine more digits.
        return phone.matches("1[3-9]\\d{9}");
    }
}
