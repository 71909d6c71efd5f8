/*
 * Single-choice list picker whose starting position is shown checked. Tapping a row closes the
 * dialog, passes its text to the option listener and then calls the confirm listener.
 */
package com.miviza.basiclib.tool.datepicker;

import android.content.Context;

import java.util.List;

/**
 * Picks one option, starting at a position: the choice goes to OnOptionSelectedListener, then
 * OnConfirmListener is told.
 */
public class OptionPicker extends ListPickerBase {
    public interface OnOptionSelectedListener {
        void onSelected(String result);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnOptionSelectedListener listener;
    private final OnConfirmListener confirmListener;

    public OptionPicker(Context context, List<String> items, OnOptionSelectedListener listener, String title,
                        int position, OnConfirmListener confirmListener) {
        super(context, items, title, position);
        this.listener = listener;
        this.confirmListener = confirmListener;
        // Turns on the check mark so the given position is visible when the dialog opens.
        setShowSelection(true);
    }

    @Override
    void picked(String item) {
        // The selection is delivered before onConfirm, so the confirm listener can rely on it
        // having been handled.
        listener.onSelected(item);
        confirmListener.onConfirm();
    }

    public void setCancelable(boolean cancelable) {
    }

    public void setScrollLoop(boolean loop) {
    }

    /**
     * Forwards to the base flag that is applied when the dialog opens.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        setOutsideCancel(cancel);
    }

    public void show() {
        showPicker();
    }
}
