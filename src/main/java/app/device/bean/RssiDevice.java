/*
 * Wraps a BleDevice with its type string, scan record, signal strength and last update time, and
 * implements Parcelable so it can be passed through Android Parcels. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: device, rssi, rssiUpdateTime, deviceType.
 */
package app.device.bean;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RssiDevice implements Parcelable {
    private BleDevice device;
    private String deviceType;
    private ScanRecord scanRecord;
    private int rssi;
    /**
     * No setter assigns this, so it stays 0 when the public constructor is used and only gets
     * another value from a Parcel.
     */
    private long rssiUpdateTime;
    public BleDevice getDevice() {
        return device;
    }
    public String getDeviceType() {
        return deviceType;
    }
    /**
     * The scan record is not read, so an unparcelled copy has a null scanRecord and is not equal
     * to an original that had one.
     */
    protected RssiDevice(Parcel in) {
        device = in.readParcelable(BleDevice.class.getClassLoader());
        rssi = in.readInt();
        rssiUpdateTime=in.readLong();
        deviceType=in.readString();
    }
    public RssiDevice(BleDevice device, String deviceType, ScanRecord record, int rssi) {
        this.device = device;
        this.deviceType = deviceType;
        this.scanRecord = record;
        this.rssi = rssi;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    // scanRecord is not parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeInt(rssi);
        dest.writeLong(rssiUpdateTime);
        dest.writeString(deviceType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RssiDevice.class != o.getClass()) return false;
        RssiDevice that = (RssiDevice) o;
        // Compares rssi and update time as well, so the same BleDevice with a new signal reading
        // counts as a different object; hashCode uses the same five fields to stay consistent with
        // this.
        return rssi == that.rssi &&
                rssiUpdateTime == that.rssiUpdateTime &&
                Objects.equals(device, that.device) &&
                Objects.equals(deviceType, that.deviceType) &&
                Objects.equals(scanRecord, that.scanRecord);
    }

    @Override
    public int hashCode() {
        return Objects.hash(device, deviceType, scanRecord, rssi, rssiUpdateTime);
    }
    @Override
    public String toString() {
        return "BleRssiDevice{" +
                "device=" + device +
                ", ghaDeviceType=" +deviceType+
                ", scanRecord=" + scanRecord +
                ", rssi=" + rssi +
                ", rssiUpdateTime=" + rssiUpdateTime +
                '}';
    }

    public static final Creator<RssiDevice> CREATOR = new Creator<RssiDevice>() {
        @Override
        public RssiDevice createFromParcel(Parcel in) {
            return new RssiDevice(in);
        }

        @Override
        public RssiDevice[] newArray(int size) {
            return new RssiDevice[size];
        }
    };
}
