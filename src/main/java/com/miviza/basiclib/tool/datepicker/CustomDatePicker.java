/*
 * Leaves the picking between the two text bounds to TimePickerBase and passes each chosen time, in
 * millis, to the Callback. showSpecificTime switches the time part on or off through setShowTime.
 */
package com.miviza.basiclib.tool.datepicker;

import android.content.Context;

/**
 * Date-and-time picker between two bounds; the choice goes to Callback.
 */
public class CustomDatePicker extends TimePickerBase {
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback callback;

    public CustomDatePicker(Context context, Callback callback, String earliest, String latest) {
        super(context, earliest, latest);
        this.callback = callback;
    }

    @Override
    void picked(long millis) {
        // Throws NullPointerException when the callback given to the constructor was null.
        callback.onTimeSelected(millis);
    }

    public void showSpecificTime(boolean show) {
        setShowTime(show);
    }

    public void setCanShowAnim(boolean anim) {
    }

    public void setShowAnimation(boolean anim) {
    }
}
