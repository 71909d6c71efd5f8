/*
 * Formats millis as "yyyy-MM-dd HH:mm" text in the default time zone and locale.
 */
package com.miviza.basiclib.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
