/*
 * A mutable bean for one glucose reading, holding a timestamp, the glucose value and a numeric
 * type code, set only through setters.
 */
package com.miviza.basiclib.bean;

/**
 * 一次血糖测量（test_data 中的 JSON）
 */
public class Metric {
    private long time;
    private double valGlu;
    private int metricType;

    public void setTime(long time) {
        this.time = time;
    }

    public void setValGlu(double valGlu) {
        this.valGlu = valGlu;
    }

    public void setMetricType(int metricType) {
        this.metricType = metricType;
    }
}
