/*
 * Holds a device status together with an untyped companion value; both are set once in the
 * constructor.
 */
package app.ble;

public class Pair {
    private DeviceStatus first;
    private Object second;

    public Pair(DeviceStatus first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getSecond() {
        return second;
    }

    public DeviceStatus getFirst() {
        return first;
    }
}
