package cn.com.heaton.blelibrary.ble.f;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for BleLib's BleNotifyCallback (obfuscated f.c).
 */
public abstract class c<T> {
    /** onChanged */
    public abstract void a(T device, BluetoothGattCharacteristic characteristic);

    /** onNotifyCanceled */
    public void b(T device) {
    }

    /** onNotifySuccess */
    public void c(T device) {
    }
}
