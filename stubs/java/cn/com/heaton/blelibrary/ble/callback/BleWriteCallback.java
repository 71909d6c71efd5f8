package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for the BLE library's BleWriteCallback.
 */
public abstract class BleWriteCallback<T> {
    public void onWriteFailed(T device, int failedCode) {
    }

    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);
}
