/*
 * Holds a device's identity, hardware and software version codes, battery level, run type and type
 * label as plain strings, together with an RssiDevice reference. Values are stored exactly as
 * passed to the setters, with no parsing or range checks, so any field not yet set stays null.
 * version, ghaDeviceType and device have setters but no getters; of these, only version and
 * ghaDeviceType show up in toString.
 */
package app.device.bean;

public class Cmd01Bean {
    private String version;//cmd version
    private String deviceId;//device id
    private String hardwareVersion;//hardware info
    private String softwareVersion;//software info
    private String batteryLevel;//battery level
    private String bluetoothHardwareVersion;//ble hardware code
    private String bluetoothSoftwareVersion;//bluetooth software code
    private String pictureHardwareVersion;//picture hardware code
    private String pictureSoftwareVersion;//picture software code
    private String runType;
    private String ghaDeviceType;
    /**
     * Only setDevice touches it and toString skips it, so two beans holding different devices can
     * print the same text.
     */
    private RssiDevice device;

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public String getBluetoothHardwareVersion() {
        return bluetoothHardwareVersion;
    }

    public String getBluetoothSoftwareVersion() {
        return bluetoothSoftwareVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getPictureHardwareVersion() {
        return pictureHardwareVersion;
    }

    public String getPictureSoftwareVersion() {
        return pictureSoftwareVersion;
    }

    public String getRunType() {
        return runType;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Plain assignment; the string is not checked for being numeric or for falling within any
     * range.
     */
    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setDevice(RssiDevice device) {
        this.device = device;
    }

    public void setBluetoothHardwareVersion(String bluetoothHardwareVersion) {
        this.bluetoothHardwareVersion = bluetoothHardwareVersion;
    }

    public void setBluetoothSoftwareVersion(String bluetoothSoftwareVersion) {
        this.bluetoothSoftwareVersion = bluetoothSoftwareVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGhaDeviceType(String ghaDeviceType) {
        this.ghaDeviceType=ghaDeviceType;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setPictureHardwareVersion(String pictureHardwareVersion) {
        this.pictureHardwareVersion = pictureHardwareVersion;
    }

    public void setPictureSoftwareVersion(String pictureSoftwareVersion) {
        this.pictureSoftwareVersion = pictureSoftwareVersion;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // The labels differ from the field names, e.g. version prints as ver and runType as
        // run_type, so searches in printed output must use these labels; a null field prints as
        // the text null.
        return "CMD01Bean{" +
                "ver='" + version + '\'' +
                ", deviceID='" + deviceId + '\'' +
                ", hardwareVersionCode='" + hardwareVersion + '\'' +
                ", softwareVersionCode='" + softwareVersion + '\'' +
                ", batteryLevel='" + batteryLevel + '\'' +
                ", bluetooth_hardwareVersionCode='" + bluetoothHardwareVersion + '\'' +
                ", bluetooth_softwareVersionCode='" + bluetoothSoftwareVersion + '\'' +
                ", picture_hardwareVersionCode='" + pictureHardwareVersion + '\'' +
                ", picture_softwareVersionCode='" + pictureSoftwareVersion + '\'' +
                ", run_type='" + runType + '\'' +
                ", ghaDeviceType='" + ghaDeviceType + '\'' +
                '}';
    }
}
