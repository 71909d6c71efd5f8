package com.miviza.basiclib.tool.datepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text of a time for the pickers: "yyyy-MM-dd HH:mm" with the time, "yyyy-MM-dd" without.
 */
public class DateUtils {
    public static String formatDateTime(long millis, boolean withTime) {
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
