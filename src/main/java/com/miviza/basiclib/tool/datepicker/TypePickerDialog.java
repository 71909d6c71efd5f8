/*
 * List picker for types whose starting position can be given. A tap closes the dialog and passes
 * the tapped text to the listener.
 */
package com.miviza.basiclib.tool.datepicker;

import android.content.Context;

import java.util.List;

/**
 * Picks one of a list of types, optionally starting at a position.
 */
public class TypePickerDialog extends ListPickerBase {
    public interface OnSelectedListener {
        void onSelected(String item);
    }

    private final OnSelectedListener listener;

    public TypePickerDialog(Context context, List<String> items, OnSelectedListener listener, String title) {
        // Defaults the starting position to 0.
        this(context, items, listener, title, 0);
    }

    /**
     * The position is shown checked only after setShowSelection(true), because the base class
     * leaves the check mark off.
     */
    public TypePickerDialog(Context context, List<String> items, OnSelectedListener listener, String title, int position) {
        super(context, items, title, position);
        this.listener = listener;
    }

    @Override
    void picked(String item) {
        listener.onSelected(item);
    }
}
