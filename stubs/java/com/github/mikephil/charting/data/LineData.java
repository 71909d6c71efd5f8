package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's LineData (not served on Maven Central): the data of a line chart (one data set here). */
public class LineData {
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
    }
}
