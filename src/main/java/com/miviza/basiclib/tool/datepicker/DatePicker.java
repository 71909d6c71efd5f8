/*
 * Uses the same picker base as CustomDatePicker, with text bounds; each chosen time, in millis,
 * goes to the listener.
 */
package com.miviza.basiclib.tool.datepicker;

import android.content.Context;

/**
 * Date-and-time picker between two bounds; the choice goes to OnDateSelectedListener.
 */
public class DatePicker extends TimePickerBase {
    public interface OnDateSelectedListener {
        void onDateSelected(long dateTime);
    }

    private final OnDateSelectedListener listener;

    public DatePicker(Context context, OnDateSelectedListener listener, String earliest, String latest) {
        super(context, earliest, latest);
        this.listener = listener;
    }

    @Override
    void picked(long millis) {
        // Throws NullPointerException when the listener given to the constructor was null.
        listener.onDateSelected(millis);
    }

    public void setLoop(boolean loop) {
    }

    public void setShowSeconds(boolean show) {
    }
}
