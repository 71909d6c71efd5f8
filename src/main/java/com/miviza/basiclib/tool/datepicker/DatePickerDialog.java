/*
 * Uses the picker base with bounds given as two times in millis rather than text; each chosen time
 * goes to the listener.
 */
package com.miviza.basiclib.tool.datepicker;

import android.content.Context;

/**
 * Date picker between two times in millis; the choice goes to OnDateSetListener.
 */
public class DatePickerDialog extends TimePickerBase {
    public interface OnDateSetListener {
        void onDateSet(long timestamp);
    }

    private final OnDateSetListener listener;

    public DatePickerDialog(Context context, OnDateSetListener listener, long earliest, long latest) {
        super(context, earliest, latest);
        this.listener = listener;
    }

    @Override
    void picked(long millis) {
        // Throws NullPointerException when the listener given to the constructor was null.
        listener.onDateSet(millis);
    }

    public void setShowAnim(boolean anim) {
    }
}
