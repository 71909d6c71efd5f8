/*
 * Formats and parses the pickers' dates through DateUtil. Both directions take their pattern from
 * withTime, so text written by formatDate can be read back by parseDate with the same flag.
 */
package com.miviza.basiclib.tool.datepicker;

import com.miviza.basiclib.tool.DateUtil;

/** The pickers' dates: "yyyy-MM-dd", with " HH:mm" when withTime. */
public class DateUtils {

    private static String pattern(boolean withTime) {
        return withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }

    public static String formatDate(long millis, boolean withTime) {
        return DateUtil.format(millis, pattern(withTime));
    }

    /**
     * Gives exactly the same result as formatDate for the same arguments.
     */
    public static String formatDateTime(long millis, boolean withTime) {
        return formatDate(millis, withTime);
    }

    public static long parseDate(String text, boolean withTime) {
        return DateUtil.parse(text, pattern(withTime));
    }
}
