package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served on Maven Central), obfuscated names kept: one point; i() is its x. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float i() {
        return x;
    }

    public float getY() {
        return y;
    }
}
