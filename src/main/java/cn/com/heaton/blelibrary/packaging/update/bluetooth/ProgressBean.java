/*
 * Holds one DFU progress report built by FirmwareUpdater from onProgressChanged, taking the
 * callback's arguments in the same order. There are no setters, so the values are fixed once
 * constructed.
 */
package cn.com.heaton.blelibrary.packaging.update.bluetooth;

/**
 * 蓝牙程序升级进度bean
 */

public class ProgressBean {
    private String deviceAddress;
    private int percent;
    private float speed;
    private float avgSpeed;
    private int currentPart;
    private int partsTotal;

    /**
     * Leaves the address null and every number zero.
     */
    public ProgressBean() {
    }

    public ProgressBean(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
        this.deviceAddress = deviceAddress;
        this.percent = percent;
        this.speed = speed;
        this.avgSpeed = avgSpeed;
        this.currentPart = currentPart;
        this.partsTotal = partsTotal;
    }

    /**
     * Only percent, speed and avgSpeed have getters; address and part counts are readable only
     * through toString.
     */
    public float getAvgSpeed() {
        return avgSpeed;
    }

    public int getPercent() {
        return percent;
    }

    public float getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        // Lists all six fields, including the ones that have no getter.
        return "ProgressBean{" +
                "deviceAddress='" + deviceAddress + '\'' +
                ", percent=" + percent +
                ", speed=" + speed +
                ", avgSpeed=" + avgSpeed +
                ", currentPart=" + currentPart +
                ", partsTotal=" + partsTotal +
                '}';
    }
}
