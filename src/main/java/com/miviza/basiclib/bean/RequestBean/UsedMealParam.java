/*
 * One food in a meal: an int id and a double value, both 0 until set.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 一餐中的一种食物
 */
public class UsedMealParam {
    private int id;
    private double value;

    public void setId(int id) {
        this.id = id;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
