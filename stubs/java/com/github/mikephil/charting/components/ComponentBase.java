package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase (not served on Maven Central): enabled, text colour, text size. */
public class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xff000000;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
