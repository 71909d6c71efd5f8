/*
 * Extends the line chart with three optional markers, each given through its setter and drawn at
 * the selected point. drawMarkers paints them in a fixed order, so later ones cover earlier ones;
 * any marker left null is skipped.
 */
package com.miviza.basiclib.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.miviza.basiclib.tool.marker.DetailsMarkerView;
import com.miviza.basiclib.tool.marker.PositionMarker;
import com.miviza.basiclib.tool.marker.RoundMarker;

/**
 * A line chart that marks the selected point with a line, a ring and its details.
 */
public class MyLineChart extends LineChart {
    private DetailsMarkerView detailsMarkerView;
    private PositionMarker positionMarker;
    private RoundMarker roundMarker;

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDetailsMarkerView(DetailsMarkerView view) {
        detailsMarkerView = view;
    }

    public void setPositionMarker(PositionMarker marker) {
        positionMarker = marker;
    }

    public void setRoundMarker(RoundMarker marker) {
        roundMarker = marker;
    }

    /**
     * Order: the position line at x first, then the ring at (x, y), then the details for entry e
     * on top of both.
     */
    @Override
    protected void drawMarkers(Canvas canvas, Entry e, float x, float y) {
        if (positionMarker != null) {
            positionMarker.draw(canvas, x);
        }
        if (roundMarker != null) {
            roundMarker.draw(canvas, x, y);
        }
        if (detailsMarkerView != null) {
            detailsMarkerView.draw(canvas, e, x, y);
        }
    }
}
