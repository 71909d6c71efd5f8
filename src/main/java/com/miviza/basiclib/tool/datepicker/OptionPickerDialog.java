/*
 * Plain list of options with no row checked. A tap closes the dialog and passes that text to the
 * listener.
 */
package com.miviza.basiclib.tool.datepicker;

import android.content.Context;

import java.util.List;

/**
 * Picks one of a list of options.
 */
public class OptionPickerDialog extends ListPickerBase {
    public interface OnSelectedListener {
        void onSelected(String item);
    }

    private final OnSelectedListener listener;

    public OptionPickerDialog(Context context, List<String> items, OnSelectedListener listener, String title) {
        // Position 0 has no visible effect unless setShowSelection(true) is called, because the
        // check mark is off by default.
        super(context, items, title, 0);
        this.listener = listener;
    }

    @Override
    void picked(String item) {
        listener.onSelected(item);
    }
}
