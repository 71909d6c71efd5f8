/*
 * One sport item: a long id and a double value, both 0 until set.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 一次运动中的一项
 */
public class UsedSportParam {
    private long id;
    private double value;

    public void setId(long id) {
        this.id = id;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
