package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Stand-in for MPAndroidChart (not served on Maven Central), obfuscated names kept: the label axis; a(formatter) gives each label's text. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private IAxisValueFormatter formatter;

    public IAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    public void a(IAxisValueFormatter valueFormatter) {
        formatter = valueFormatter;
    }

    public void b(float axisMinimum) {
    }

    public void b(boolean drawAxisLine) {
    }

    public void a(boolean drawGridLines) {
    }

    public void c(boolean avoidFirstLastClipping) {
    }

    public void a(XAxisPosition position) {
    }

    public void a(float granularity) {
    }

    public void g(float labelRotationAngle) {
    }

    public void a(int labelCount, boolean force) {
    }
}
