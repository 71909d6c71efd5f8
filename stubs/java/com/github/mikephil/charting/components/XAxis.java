package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Stand-in for MPAndroidChart's XAxis (not served on Maven Central): the label axis; setValueFormatter(formatter) gives each label's text. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private IAxisValueFormatter formatter;

    public IAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        formatter = valueFormatter;
    }

    public void setAxisMinimum(float axisMinimum) {
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
    }

    public void setDrawGridLines(boolean drawGridLines) {
    }

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelRotationAngle(float labelRotationAngle) {
    }

    public void setLabelCount(int labelCount, boolean force) {
    }
}
