package cn.com.heaton.blelibrary.ble.f;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for BleLib's BleWriteCallback (obfuscated f.h_2).
 */
public abstract class h_2<T> {
    /** onWriteFailed */
    public void a(T device, int failedCode) {
    }

    /** onWriteSuccess */
    public abstract void b(T device, BluetoothGattCharacteristic characteristic);
}
