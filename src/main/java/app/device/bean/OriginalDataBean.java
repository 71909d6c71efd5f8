/*
 * Holds one raw measurement record as strings: ids, the glucose value and its readings, date and
 * time, file name and receive time, user details such as meal, medication, age, height, weight,
 * diabetes and fasting glucose, and the raw bytes. Every value is stored as passed, with no
 * scaling; fpg, for example, is kept as given, whereas CommandData.setFpg multiplies it by ten.
 * measureTime, medication, age, height, weight, diabetes, fpg, receiveTime and checkK have setters
 * but no getters, so they are only visible through toString.
 */
package app.device.bean;

public class OriginalDataBean {
    private String deviceId;//device id
    private String userId;//user id
    private String glucose;//血糖值
    private String soa;
    private String pse;
    /**
     * date and time are separate strings, and measureTime and receiveTime are kept apart from
     * them; none of them are parsed, so their formats are whatever the caller sets.
     */
    private String date;
    private String time;
    /**
     * Just a name string; no file is opened or checked here.
     */
    private String fileName;
    private String receiveTime;
    private String spd;
    private String et;
    private String eh;
    private String ft;
    private String fh;
    private String fpg;//空腹血糖
    private String checkGlu;
    private String measureTime;//血糖测量时间
    private String meal;//是否吃饭
    private String mealTime;
    private String medication;
    private String age;
    private String height;
    private String weight;
    private String diabetes;//是否糖尿病
    /**
     * setRawData keeps the caller's array and getRawData hands back that same array, so changes
     * made to it through either side show up in the bean.
     */
    private byte[] rawData;
    /**
     * Written only by setCheckK and printed last by toString.
     */
    private String checkK;

    public void setFt(String ft) {
        this.ft = ft;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFpg(String fpg) {
        this.fpg = fpg;
    }

    public void setGlucose(String glucose) {
        this.glucose = glucose;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public void setPse(String pse) {
        this.pse = pse;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSoa(String soa) {
        this.soa = soa;
    }

    public void setSpd(String spd) {
        this.spd = spd;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCheckGlu() {
        return checkGlu;
    }

    public String getDate() {
        return date;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEh() {
        return eh;
    }

    public String getEt() {
        return et;
    }

    public String getFh() {
        return fh;
    }

    public String getFt() {
        return ft;
    }

    public String getFileName() {
        return fileName;
    }

    public String getGlucose() {
        return glucose;
    }

    public String getMeal() {
        return meal;
    }

    public String getMealTime() {
        return mealTime;
    }

    public byte[] getRawData() {
        return rawData;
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

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCheckGlu(String checkGlu) {
        this.checkGlu = checkGlu;
    }

    public void setCheckK(String checkK) {
        this.checkK = checkK;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiabetes(String diabetes) {
        this.diabetes = diabetes;
    }

    public void setEh(String eh) {
        this.eh = eh;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setFh(String fh) {
        this.fh = fh;
    }

    @Override
    public String toString() {
        // Prints every field except rawData; some labels are lower-case forms such as receivetime
        // and mealtime, and a null field prints as null.
        return "OriginalDataBean{" +
                "deviceID='" + deviceId + '\'' +
                ", userID='" + userId + '\'' +
                ", GLU='" + glucose + '\'' +
                ", SOA='" + soa + '\'' +
                ", PSE='" + pse + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", fileName='" + fileName + '\'' +
                ", receivetime='" + receiveTime + '\'' +
                ", SPD='" + spd + '\'' +
                ", ET='" + et + '\'' +
                ", EH='" + eh + '\'' +
                ", FT='" + ft + '\'' +
                ", FH='" + fh + '\'' +
                ", checkGlu='" + checkGlu + '\'' +
                ", measureTime='" + measureTime + '\'' +
                ", meal='" + meal + '\'' +
                ", mealtime='" + mealTime + '\'' +
                ", age='" + age + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", diabetes='" + diabetes + '\'' +
                ", fpg='" + fpg + '\'' +
                ", medication='" + medication + '\'' +
                ", checkK='" + checkK + '\'' +
                '}';
    }
}
