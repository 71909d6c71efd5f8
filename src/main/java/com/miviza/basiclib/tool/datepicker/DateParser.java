package com.miviza.basiclib.tool.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Millis of a picker text ("yyyy-MM-dd HH:mm" with the time, "yyyy-MM-dd" without); 0 if it does
 * not parse.
 */
public class DateParser {
    public static long parse(String text, boolean withTime) {
        try {
            return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
