package cn.com.heaton.blelibrary.ble.h;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for BleLib's BleDevice (obfuscated h.a): address, name and connection state.
 */
public class a implements Parcelable {
    public static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2;
    private final String address;
    private final String name;
    private volatile int state = DISCONNECTED;

    public a(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** getBleAddress */
    public String a() {
        return address;
    }

    /** getBleName */
    public String d() {
        return name;
    }

    /** getConnectionState */
    public String e() {
        return state == CONNECTED ? "CONNECTED" : state == CONNECTING ? "CONNECTING" : "DISCONNECTED";
    }

    /** isConnected */
    public boolean g() {
        return state == CONNECTED;
    }

    /** isConnecting */
    public boolean h() {
        return state == CONNECTING;
    }

    /** isDisconnected */
    public boolean i() {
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
        return "BleDevice{" + name + " " + address + " " + e() + "}";
    }
}
