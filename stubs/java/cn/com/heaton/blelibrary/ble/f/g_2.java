package cn.com.heaton.blelibrary.ble.f;

/**
 * Stand-in for BleLib's BleScanCallback (obfuscated f.g_2).
 */
public abstract class g_2<T> {
    /** onLeScan */
    public abstract void m(T device, int rssi, byte[] scanRecord);

    /** onStart */
    public void p() {
    }

    /** onStop */
    public void q() {
    }
}
