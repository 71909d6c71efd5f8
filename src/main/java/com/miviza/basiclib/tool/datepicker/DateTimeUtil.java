/*
 * Turns a picker's date text into epoch millis by handing it straight to DateUtils.parseDate.
 */
package com.miviza.basiclib.tool.datepicker;

/** DateUtils.parseDate under another name. */
public class DateTimeUtil {

    public static long toTimestamp(String text, boolean withTime) {
        return DateUtils.parseDate(text, withTime);
    }
}
