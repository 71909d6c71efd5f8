package app.util;

import java.util.Calendar;

/**
 * Payload parts of the command 01 (time sync) frame, as hex text.
 */
public class FrameUtils {

    /** The phone's current date and time: year-2000, month, day, hour, minute, second, one byte each. */
    public static String frameHeader() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. Each field prints as two hex digits.
        return String.format("%02X%02X%02X%02X%02X%02X", c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND));
    }

    /** A decimal value (the MTU) as two bytes. */
    public static String lengthField(String decimal) {
        // Four hex digits, e.g. "185" gives "00B9". Non-numeric text throws NumberFormatException.
        return String.format("%04X", Integer.parseInt(decimal));
    }
}
