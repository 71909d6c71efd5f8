package app.util;

/**
 * Hex and decimal text conversions used to build and read protocol frames.
 */
public class HexUtils {

    /** Two hex digits of the unsigned byte, e.g. "0D". */
    public static String toHex(byte b) {
        // The mask stops negative bytes from sign-extending: -13 gives "F3", not "FFFFFFF3".
        return String.format("%02X", b & 0xFF);
    }

    /** Decimal text to hex text, unpadded, e.g. "59" gives "3b". */
    public static String decimalToHex(String decimal) {
        // Non-decimal text throws NumberFormatException.
        return Integer.toHexString(Integer.parseInt(decimal));
    }

    /** Hex text (either case) to unsigned decimal text, e.g. "64" gives "100". */
    public static String hexToDecimal(String hex) {
        // Parsing as long reads all eight hex digits unsigned, e.g. "FFFFFFFF" gives "4294967295".
        return String.valueOf(Long.parseLong(hex, 16));
    }

    /** A payload length as hex text; ProtocolFrame pads it to four digits. */
    public static String toHexLength(String decimal) {
        return decimalToHex(decimal);
    }

    /** A packet number as hex text; ProtocolFrame pads it to four digits. */
    public static String packNumberToHex(String decimal) {
        return decimalToHex(decimal);
    }

    /** A header line of a raw data file as its plain digit string (separators dropped); "" for none. */
    public static String decodeLine(String line) {
        return line == null ? "" : line.replaceAll("[^0-9]", "");
    }
}
