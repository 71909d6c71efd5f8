package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet (not served on Maven Central): the points of one line and their look; getYMax() is the largest y. */
public class LineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xff000000;
    private float lineWidth = 1f;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public IValueFormatter getValueFormatter() {
        return drawValues ? valueFormatter : null;
    }

    public void setDrawFilled(boolean drawFilled) {
    }

    public void setColor(int lineColor) {
        color = lineColor;
    }

    public void setCircleColor(int circleColor) {
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setMode(Mode mode) {
    }

    public void setValueTextSize(float textSize) {
        valueTextSize = textSize;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getYMax() {
        float max = 0f;
        for (Entry e : entries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }
}
