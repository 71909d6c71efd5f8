package com.miviza.basiclib.tool;

/** DateUtil under another name. */
public class DateParser {

    /**
     * Throws IllegalArgumentException when the text doesn't match the pattern.
     */
    public static long toMillis(String text, String pattern) {
        return DateUtil.parse(text, pattern);
    }
}
