package cn.com.heaton.blelibrary.ble.h;

/**
 * Stand-in for BleLib's ScanRecord (obfuscated h.b): keeps the advertisement bytes.
 */
public class b {
    private final byte[] bytes;

    private b(byte[] bytes) {
        this.bytes = bytes;
    }

    /** parseFromBytes */
    public static b b(byte[] scanRecord) {
        return new b(scanRecord == null ? new byte[0] : scanRecord.clone());
    }

    @Override
    public String toString() {
        return "ScanRecord{" + cn.com.heaton.blelibrary.ble.m.b.b(bytes) + "}";
    }
}
