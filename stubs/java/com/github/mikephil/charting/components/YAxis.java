package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis (not served on Maven Central): a value axis; setAxisMaximum(max). */
public class YAxis extends AxisBase {
    private float max = Float.NaN;

    public void setAxisMaximum(float axisMaximum) {
        max = axisMaximum;
    }

    public float getAxisMaximum() {
        return max;
    }
}
