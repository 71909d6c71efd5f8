/*
 * Draws an unfilled blue ring of radius 14 with a 4 px stroke, centred on the selected point of a
 * chart.
 */
package com.miviza.basiclib.tool.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A ring drawn round the selected point of a chart.
 */
public class RoundMarker {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundMarker(Context context) {
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void draw(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, 14f, paint);
    }
}
