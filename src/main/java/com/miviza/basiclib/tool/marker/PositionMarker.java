package com.miviza.basiclib.tool.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A vertical line through the selected point of a chart.
 */
public class PositionMarker {
    private final Paint paint = new Paint();

    public PositionMarker(Context context) {
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2f);
    }

    public void draw(Canvas canvas, float x) {
        // The line spans the whole canvas height at the point's x, not just the chart area.
        canvas.drawLine(x, 0, x, canvas.getHeight(), paint);
    }
}
