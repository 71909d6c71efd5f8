/*
 * Turns date text, with or without a time part, into millis through DateUtils.parseDate.
 */
package com.miviza.basiclib.tool.datepicker;

/** DateUtils.parseDate under another name. */
public class DateParser {

    public static long parse(String text, boolean withTime) {
        return DateUtils.parseDate(text, withTime);
    }
}
