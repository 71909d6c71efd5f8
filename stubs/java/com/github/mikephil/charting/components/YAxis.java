package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served on Maven Central), obfuscated names kept: a value axis; c(max). */
public class YAxis extends AxisBase {
    private float max = Float.NaN;

    public void c(float axisMaximum) {
        max = axisMaximum;
    }

    public float getAxisMaximum() {
        return max;
    }
}
