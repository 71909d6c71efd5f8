package cn.com.heaton.blelibrary.ble.callback;

/**
 * Stand-in for the BLE library's BleMtuCallback.
 */
public abstract class BleMtuCallback<T> {
    public void onMtuChanged(T device, int mtu, int status) {
    }
}
