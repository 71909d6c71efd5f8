package cn.com.heaton.blelibrary.ble.f;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Stand-in for BleLib's BleConnectCallback (obfuscated f.a).
 */
public abstract class a<T> {
    /** onConnectCancel */
    public void a(T device) {
    }

    /** onConnectException */
    public void b(T device, int errorCode) {
    }

    /** onConnectTimeOut */
    public void c(T device) {
    }

    /** onConnectionChanged */
    public abstract void d(T device);

    /** onReady */
    public void e(T device) {
    }

    /** onServicesDiscovered */
    public void f(T device, List<BluetoothGattService> services) {
    }
}
