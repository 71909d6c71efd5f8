package cn.com.heaton.blelibrary.ble.model;

/**
 * Stand-in for the BLE library's ScanRecord: keeps the advertisement bytes.
 */
public class ScanRecord {
    private final byte[] bytes;

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        return new ScanRecord(scanRecord == null ? new byte[0] : scanRecord.clone());
    }

    @Override
    public String toString() {
        return "ScanRecord{" + cn.com.heaton.blelibrary.ble.utils.ByteUtils.bytes2HexStr(bytes) + "}";
    }
}
