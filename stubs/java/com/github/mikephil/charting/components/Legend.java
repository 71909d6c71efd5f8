package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend (not served on Maven Central): the legend; setForm(form). */
public class Legend extends ComponentBase {
    public enum LegendForm { NONE, SQUARE, CIRCLE, LINE }

    public void setForm(LegendForm form) {
    }
}
