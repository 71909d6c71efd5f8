package cn.com.heaton.blelibrary.ble.f;

/**
 * Stand-in for BleLib's BleMtuCallback (obfuscated f.b).
 */
public abstract class b<T> {
    /** onMtuChanged */
    public void a(T device, int mtu, int status) {
    }
}
