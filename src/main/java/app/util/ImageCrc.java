package app.util;

import java.util.zip.CRC32;

/**
 * Check code of the user's name picture, sent with command 02 and compared with the meter's.
 */
public class ImageCrc {

    /** CRC-32 of the image as exactly 8 hex digits. */
    public static String computeCrc(byte[] image) {
        CRC32 crc = new CRC32();
        crc.update(image);
        // Zero-padded so a small value still gives eight digits, e.g. "00001A2B".
        return String.format("%08X", crc.getValue());
    }
}
