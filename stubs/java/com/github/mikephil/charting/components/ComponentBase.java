package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served on Maven Central), obfuscated names kept: d(enabled), c(text colour), f(text size). */
public class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xff000000;
    private float textSize = 10f;

    public void d(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void c(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void f(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
