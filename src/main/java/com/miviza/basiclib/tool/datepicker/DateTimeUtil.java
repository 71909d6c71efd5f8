package com.miviza.basiclib.tool.datepicker;

/**
 * Same parse as DateParser.parse.
 */
public class DateTimeUtil {
    public static long toTimestamp(String text, boolean withTime) {
        return DateParser.parse(text, withTime);
    }
}
