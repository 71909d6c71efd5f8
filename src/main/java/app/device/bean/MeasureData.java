/*
 * Carries one set of readings and device details: several Double readings, four Integer readings
 * named ray660 to ray940, a k factor and a temperature, plus string fields for chip status,
 * firmware versions, the Bluetooth MAC and an aux value. All fields are boxed types or strings, so
 * an unset value is null, and unboxing a null getter result such as getRay660() into an int throws
 * NullPointerException. Setters store values without checks, and toString renders one field per
 * line.
 */
package app.device.bean;

public class MeasureData {
    private String deviceId;
    private String testType;
    /**
     * A Double, so an unset reading prints as null in toString and stays distinct from 0.0.
     */
    private Double tbwd;
    private Double hjwd;
    private Double ydwd;
    private Double jdwd;
    private Double hjwd2;
    private Double hjsd;
    /**
     * An Integer rather than an int, so a reading that was never set is null rather than zero.
     */
    private Integer ray660;
    private Integer ray730;
    private Integer ray805;
    private Integer ray940;
    private Double ftmad;
    /**
     * Its accessors are getKFactor and setKFactor, with an upper-case K, and toString labels it k.
     */
    private Double kFactor;
    /**
     * toString labels this tem; nothing here records its unit.
     */
    private Double temperature;
    private String encryptChipStatus;
    private String encryptChipProgram;
    private String flashChipStatus;
    private String flashVersion;
    private String bleVersion;
    private String mcuVersion;
    private String glucoseVersion;
    private String bleMac;
    private String auxValue;

    public void setBleVersion(String bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setAuxValue(String auxValue) {
        this.auxValue = auxValue;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFlashVersion(String flashVersion) {
        this.flashVersion = flashVersion;
    }

    public void setFlashChipStatus(String flashChipStatus) {
        this.flashChipStatus = flashChipStatus;
    }

    public void setFtmad(Double ftmad) {
        this.ftmad = ftmad;
    }

    public void setHjsd(Double hjsd) {
        this.hjsd = hjsd;
    }

    public void setHjwd(Double hjwd) {
        this.hjwd = hjwd;
    }

    public void setHjwd2(Double hjwd2) {
        this.hjwd2 = hjwd2;
    }

    public void setJdwd(Double jdwd) {
        this.jdwd = jdwd;
    }

    public void setEncryptChipProgram(String encryptChipProgram) {
        this.encryptChipProgram = encryptChipProgram;
    }

    public void setEncryptChipStatus(String encryptChipStatus) {
        this.encryptChipStatus = encryptChipStatus;
    }

    public void setKFactor(Double kFactor) {
        this.kFactor = kFactor;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public void setRay660(Integer ray660) {
        this.ray660 = ray660;
    }

    public void setRay730(Integer ray730) {
        this.ray730 = ray730;
    }

    public void setRay805(Integer ray805) {
        this.ray805 = ray805;
    }

    public void setRay940(Integer ray940) {
        this.ray940 = ray940;
    }

    public void setTbwd(Double tbwd) {
        this.tbwd = tbwd;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    /**
     * Free text; no set of allowed test types is enforced here.
     */
    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setYdwd(Double ydwd) {
        this.ydwd = ydwd;
    }

    public String getBleMac() {
        return bleMac;
    }

    public String getGlucoseVersion() {
        return glucoseVersion;
    }

    public String getBleVersion() {
        return bleVersion;
    }

    public String getAuxValue() {
        return auxValue;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFlashVersion() {
        return flashVersion;
    }

    public String getFlashChipStatus() {
        return flashChipStatus;
    }

    public Double getFtmad() {
        return ftmad;
    }

    public Double getHjsd() {
        return hjsd;
    }

    public Double getHjwd() {
        return hjwd;
    }

    public Double getHjwd2() {
        return hjwd2;
    }

    public Double getJdwd() {
        return jdwd;
    }

    public String getEncryptChipProgram() {
        return encryptChipProgram;
    }

    public String getEncryptChipStatus() {
        return encryptChipStatus;
    }

    public Double getKFactor() {
        return kFactor;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public Integer getRay660() {
        return ray660;
    }

    public Integer getRay730() {
        return ray730;
    }

    public Integer getRay805() {
        return ray805;
    }

    public Integer getRay940() {
        return ray940;
    }

    public Double getTbwd() {
        return tbwd;
    }

    public Double getTemperature() {
        return temperature;
    }

    public String getTestType() {
        return testType;
    }

    public Double getYdwd() {
        return ydwd;
    }

    /**
     * Lists only deviceId through temperature; the chip status and version fields, the Bluetooth MAC
     * and the aux value are left out.
     */
    @Override
    public String toString() {
        // Starts with a newline and puts each value on its own line; the labels differ from the
        // field names, e.g. devicesID for deviceId.
        return "\ndevicesID=" + deviceId +
                "\ntestType='" + testType +
                "\ntbwd=" + tbwd +
                "\nhjwd=" + hjwd +
                "\nydwd=" + ydwd +
                "\njdwd=" + jdwd +
                "\nhjwd2=" + hjwd2 +
                "\nhjsd=" + hjsd +
                "\nray660=" + ray660 +
                "\nray730=" + ray730 +
                "\nray805=" + ray805 +
                "\nray940=" + ray940 +
                "\nftmad=" + ftmad +
                "\nk=" + kFactor +
                "\ntem=" + temperature;
    }

    /**
     * Stored unchanged; no format check is made on the MAC string.
     */
    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setGlucoseVersion(String glucoseVersion) {
        this.glucoseVersion = glucoseVersion;
    }
}
