/*
 * Draws the selected entry's y value followed by the chart's x-axis label for its x, just above
 * and right of the point. Without setChartView, or when the axis has no formatter, only the value
 * is written.
 */
package com.miviza.basiclib.tool.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

/**
 * The value and label of the selected point, written above it.
 */
public class DetailsMarkerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChart chart;

    public DetailsMarkerView(Context context) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(28f);
    }

    public void setChartView(LineChart chart) {
        this.chart = chart;
    }

    public void draw(Canvas canvas, Entry e, float x, float y) {
        // The label comes from the x-axis formatter for e.getX(), so it matches the text shown on
        // the axis.
        String label = chart == null || chart.getXAxis().getValueFormatter() == null ? ""
                : chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis());
        // The baseline sits 24 px above the point but never above 28 px, the text size. A point at
        // y = 10 would otherwise put the baseline at -14 and draw the text off the top; here it
        // stays at 28.
        canvas.drawText(e.getY() + " " + label, x + 16f, Math.max(28f, y - 24f), paint);
    }
}
