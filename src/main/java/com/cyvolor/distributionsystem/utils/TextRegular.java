package com.cyvolor.distributionsystem.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression. A null string never matches.
 */
public class TextRegular {
    /** Mainland mobile number: 11 digits, 1 then 3–9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Any 11-digit number starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** Vehicle internal code: letters and digits only (no Chinese), at most 4 of them. */
    private static final Pattern STATE_CODE = Pattern.compile("^[A-Za-z0-9]{0,4}$");

    public static boolean isPhoneNO(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isStateEditex(String text) {
        return text != null && STATE_CODE.matcher(text).matches();
    }
}
