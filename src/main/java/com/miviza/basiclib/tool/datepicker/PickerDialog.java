/*
 * Plain list picker with no row checked. A tap closes the dialog and passes the tapped text to the
 * callback.
 */
package com.miviza.basiclib.tool.datepicker;

import android.content.Context;

import java.util.List;

/**
 * Picks one of a list of texts; show() opens it.
 */
public class PickerDialog extends ListPickerBase {
    public interface Callback {
        void onSelected(String text);
    }

    private final Callback callback;

    public PickerDialog(Context context, List<String> items, Callback callback, String title) {
        // Starts at position 0; no row is checked unless setShowSelection(true) is called first.
        super(context, items, title, 0);
        this.callback = callback;
    }

    @Override
    void picked(String item) {
        callback.onSelected(item);
    }

    public void setUse24Hour(boolean use24Hour) {
    }

    public void setShowAnimation(boolean show) {
    }

    public void setShowShadow(boolean show) {
    }

    public void show() {
        showPicker();
    }
}
