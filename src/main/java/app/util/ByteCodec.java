package app.util;

/**
 * Numbers as big-endian bytes, as every number in a protocol frame is sent.
 */
public class ByteCodec {

    /**
     * High byte first: 0x1234 gives bytes 0x12, 0x34.
     */
    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] encodeBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
