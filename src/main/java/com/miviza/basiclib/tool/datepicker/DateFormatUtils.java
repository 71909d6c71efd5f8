/*
 * Formats millis as date text, with the time when withTime is true, via DateUtils.formatDate.
 */
package com.miviza.basiclib.tool.datepicker;

/** DateUtils.formatDate under another name. */
public class DateFormatUtils {

    public static String formatTimestamp(long millis, boolean withTime) {
        return DateUtils.formatDate(millis, withTime);
    }
}
