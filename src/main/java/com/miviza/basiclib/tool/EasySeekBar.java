/*
 * Draws a gray track with a colored fill in proportion to progress, and turns touches into a
 * progress value. Each touch maps its x position across the view's width onto 0..MAX. The press
 * moves the bar but only signals onTouchStart; every later event of the gesture reports the value
 * through onValueChanged.
 */
package com.miviza.basiclib.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of 0..300 (tenths of mmol/L). Dragging reports the value to the listener;
 * setValue only moves the bar.
 */
public class EasySeekBar extends View {
    public interface OnValueChangeListener {
        void onValueChanged(int progress);

        void onTouchStart();
    }

    private static final int MAX = 300;
    /**
     * Public, so writing it directly skips both the clamp and the redraw that setValue performs.
     */
    public int progress;
    private int progressColor = Color.GREEN;
    private boolean cantouch = true;
    private OnValueChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EasySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEasySeekBarLister(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        progress = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setCantouch(boolean cantouch) {
        this.cantouch = cantouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 3f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setColor(progressColor);
        // The fill ends at width × progress / 300; for example, a 600 px view at progress 150 ends
        // at 300 px.
        canvas.drawLine(0, y, getWidth() * progress / (float) MAX, y, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed; the width check avoids dividing by zero
        // before layout.
        if (!cantouch || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouchStart();
        }
        // For example, x 150 on a 600 px view gives round(0.25 × 300) = 75; an x beyond either
        // edge clamps to 0 or 300.
        setValue(Math.round(event.getX() / getWidth() * MAX));
        if (event.getAction() != MotionEvent.ACTION_DOWN && listener != null) {
            listener.onValueChanged(progress);
        }
        return true;
    }
}
