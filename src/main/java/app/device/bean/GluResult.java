/*
 * Holds a glucose result as strings: the glucose value, the soa, spd, pse, et and eh readings, a
 * check value and the measure time, keyed by device and user ids. Setters store values unchanged.
 * deviceId and userId have setters but no getters, so callers can only see them through toString.
 */
package app.device.bean;

public class GluResult {
    private String deviceId;//device id
    private String userId;//user id
    private String glucose;//血糖值
    private String soa;
    private String spd;
    private String pse;
    private String et;
    private String eh;
    /**
     * Stored as given; unlike CommandData.setCheckGlu, nothing here scales it by 100.
     */
    private String checkGlu;
    private String measureTime;

    public String getCheckGlu() {
        return checkGlu;
    }

    public String getEh() {
        return eh;
    }

    public String getEt() {
        return et;
    }

    public String getGlucose() {
        return glucose;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public String getPse() {
        return pse;
    }

    public String getSoa() {
        return soa;
    }

    public String getSpd() {
        return spd;
    }

    public void setCheckGlu(String checkGlu) {
        this.checkGlu = checkGlu;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEh(String eh) {
        this.eh = eh;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setGlucose(String glucose) {
        this.glucose = glucose;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setPse(String pse) {
        this.pse = pse;
    }

    public void setSoa(String soa) {
        this.soa = soa;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field, with null ones shown as the text null; the measurement labels are
        // upper case, such as GLU for glucose.
        return "GluReault{" +
                "deviceID='" + deviceId + '\'' +
                ", userID='" + userId + '\'' +
                ", GLU='" + glucose + '\'' +
                ", SOA='" + soa + '\'' +
                ", SPD='" + spd + '\'' +
                ", PSE='" + pse + '\'' +
                ", ET='" + et + '\'' +
                ", EH='" + eh + '\'' +
                ", checkGlu='" + checkGlu + '\'' +
                ", measureTime='" + measureTime + '\'' +
                '}';
    }
}
