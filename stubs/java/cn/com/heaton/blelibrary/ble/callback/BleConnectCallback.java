package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Stand-in for the BLE library's BleConnectCallback.
 */
public abstract class BleConnectCallback<T> {
    public void onConnectCancel(T device) {
    }

    public void onConnectException(T device, int errorCode) {
    }

    public void onConnectTimeOut(T device) {
    }

    public abstract void onConnectionChanged(T device);

    public void onReady(T device) {
    }

    public void onServicesDiscovered(T device, List<BluetoothGattService> services) {
    }
}
