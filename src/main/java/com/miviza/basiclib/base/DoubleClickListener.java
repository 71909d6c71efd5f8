/*
 * Routes each click to onSingleClick or onDoubleClick by comparing its time with the last single
 * click.
 */
package com.miviza.basiclib.base;

import android.os.SystemClock;
import android.view.View;

/** Tells a single click from two clicks within 300 ms. */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_MS = 300;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < DOUBLE_CLICK_MS) {
            // Resetting after a double click makes a third quick click a new single: clicks at 0,
            // 200 and 350 ms give single, double, single.
            lastClick = 0;
            onDoubleClick(v);
        } else {
            lastClick = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);

    protected abstract void onDoubleClick(View v);
}
