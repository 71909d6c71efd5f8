package com.miviza.basiclib.tool;

/** Year, month (1-12) and day of a time, as text; DateUtil's parsing under another name. */
public class DateUtils {

    public static String getYear(long millis) {
        return DateUtil.format(millis, "yyyy");
    }

    public static String getMonth(long millis) {
        // Zero-padded month, 1-12: a time in March gives "03".
        return DateUtil.format(millis, "MM");
    }

    public static String getDay(long millis) {
        // Zero-padded day of the month, in the device time zone.
        return DateUtil.format(millis, "dd");
    }

    public static long toMillis(String text, String pattern) {
        return DateUtil.parse(text, pattern);
    }
}
