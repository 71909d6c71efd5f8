package cn.com.heaton.blelibrary.ble.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the BLE library's BleDevice: address, name and connection state.
 */
public class BleDevice implements Parcelable {
    public static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;
    private final String address;
    private final String name;
    private volatile int state = DISCONNECTED;

    public BleDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getBleAddress() {
        return address;
    }

    public String getBleName() {
        return name;
    }

    /** The state as text (the library gives its code). */
    public String getConnectionState() {
        return state == CONNECTED ? "CONNECTED" : state == CONNECTING ? "CONNECTING" : "DISCONNECTED";
    }

    public boolean isConnected() {
        return state == CONNECTED;
    }

    public boolean isConnecting() {
        return state == CONNECTING;
    }

    public boolean isDisconnected() {
        return state == DISCONNECTED;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return "BleDevice{" + name + " " + address + " " + getConnectionState() + "}";
    }
}
