package com.miviza.basiclib.tool.datepicker;

/**
 * Same text as DateUtils.formatDateTime.
 */
public class DateFormatUtils {
    public static String formatTimestamp(long millis, boolean withTime) {
        return DateUtils.formatDateTime(millis, withTime);
    }
}
