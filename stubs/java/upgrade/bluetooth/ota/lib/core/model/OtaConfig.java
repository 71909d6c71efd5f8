package upgrade.bluetooth.ota.lib.core.model;

/**
 * Stand-in for the vendor OTA library's configuration (not served): firmware image, timeout, offset.
 */
public class OtaConfig {
    public byte[] firmware;
    public int timeout;
    public int offset;

    public void setFirmware(byte[] firmware) {
        this.firmware = firmware;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
