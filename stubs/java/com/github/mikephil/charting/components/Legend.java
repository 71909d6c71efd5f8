package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart (not served on Maven Central), obfuscated names kept: the legend; a(form). */
public class Legend extends ComponentBase {
    public enum LegendForm { NONE, SQUARE, CIRCLE, LINE }

    public void a(LegendForm form) {
    }
}
