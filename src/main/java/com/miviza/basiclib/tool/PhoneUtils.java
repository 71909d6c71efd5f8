package com.miviza.basiclib.tool;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * Anchored at both ends, so spaces or a country code fail the match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isPhone(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
    }
}
