package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart (not served on Maven Central).
 * Keeps the data, the axes' label formatter and the selection listener; draws a plain polyline with
 * the x labels, and a tap selects the nearest point and calls the listener.
 */
public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText = "";
    private OnChartValueSelectedListener listener;
    private Entry selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final float PAD = 40f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setDescription(Description d) {
        description = d;
    }

    public void setData(LineData lineData) {
        data = lineData;
        selected = null;
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Zooms by scaleX and scaleY around the centre; nothing zooms here. */
    public void zoomToCenter(float scaleX, float scaleY) {
    }

    private List<Entry> entries() {
        return data == null ? null : data.getDataSet().getEntries();
    }

    private float px(Entry e, List<Entry> all) {
        float min = all.get(0).getX(), max = all.get(all.size() - 1).getX();
        return max == min ? getWidth() / 2f : PAD + (e.getX() - min) / (max - min) * (getWidth() - 2 * PAD);
    }

    private float py(Entry e) {
        float top = axisLeft.getAxisMaximum();
        if (Float.isNaN(top) || top <= 0) {
            top = data.getDataSet().getYMax() * 2f;
        }
        return getHeight() - PAD - (top <= 0 ? 0 : e.getY() / top * (getHeight() - 2 * PAD));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> all = entries();
        if (all == null || all.isEmpty()) {
            paint.setTextSize(30f);
            canvas.drawText(noDataText, PAD, getHeight() / 2f, paint);
            return;
        }
        LineDataSet set = data.getDataSet();
        IValueFormatter valueFormatter = set.getValueFormatter();
        for (int i = 0; i < all.size(); i++) {
            Entry e = all.get(i);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * 2);
            if (i > 0) {
                canvas.drawLine(px(all.get(i - 1), all), py(all.get(i - 1)), px(e, all), py(e), paint);
            }
            canvas.drawCircle(px(e, all), py(e), 6f, paint);
            paint.setTextSize(set.getValueTextSize() * 2);
            if (valueFormatter != null) {
                canvas.drawText(valueFormatter.getFormattedValue(e.getY(), e, 0, null), px(e, all), py(e) - 12f, paint);
            }
            if (xAxis.getValueFormatter() != null) {
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(xAxis.getTextSize() * 2);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), px(e, all), getHeight() - 8f, paint);
            }
        }
        if (selected != null) {
            drawMarkers(canvas, selected, px(selected, all), py(selected));
        }
    }

    /** Draws the markers of the selected point; nothing here. */
    protected void drawMarkers(Canvas canvas, Entry e, float x, float y) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Entry> all = entries();
        if (event.getAction() != MotionEvent.ACTION_UP || all == null) {
            return true;
        }
        Entry nearest = null;
        for (Entry e : all) {
            if (nearest == null || Math.abs(px(e, all) - event.getX()) < Math.abs(px(nearest, all) - event.getX())) {
                nearest = e;
            }
        }
        selected = nearest;
        invalidate();
        if (listener != null) {
            if (nearest != null) {
                listener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY()));
            } else {
                listener.onNothingSelected();
            }
        }
        return true;
    }
}
