/*
 * Converts between millis and date text with SimpleDateFormat patterns, in the device's default
 * time zone and locale. All formatting goes through format and all parsing through parse; the
 * other methods fix a pattern or forward unchanged.
 */
package com.miviza.basiclib.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text with a pattern ("yyyy-MM-dd", "yyyy-MM-dd HH:mm"), and back to millis. */
public class DateUtil {

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * Takes a boxed Long, so a null argument throws NullPointerException on unboxing.
     */
    public static String formatDay(Long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** A chart label: month, day and time. */
    public static String formatLabel(long millis) {
        return format(millis, "MM-dd HH:mm");
    }

    /**
     * Parsing starts at the beginning of the text and may stop before its end, so characters after
     * a match are ignored.
     */
    public static long parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            // Turns the checked ParseException into an unchecked one whose message is the rejected
            // text.
            throw new IllegalArgumentException(text, e);
        }
    }

    public static long parseToMillis(String text, String pattern) {
        return parse(text, pattern);
    }

    public static long toMillis(String text, String pattern) {
        return parse(text, pattern);
    }
}
