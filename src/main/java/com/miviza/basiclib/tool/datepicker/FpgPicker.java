/*
 * Shows a dialog with two side-by-side wheels, one for the integer texts and one for the decimal
 * texts. Each wheel starts at its given index. OK passes the chosen integer text to
 * integerListener and then the chosen decimal text to decimalListener. Cancel calls neither
 * listener. Settings take effect only if set before show().
 */
package com.miviza.basiclib.tool.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Picks a value as an integer part and a decimal part (two wheels); OK hands each part to its
 * listener.
 */
public class FpgPicker {
    public interface OnValueSelectedListener {
        void onSelected(String result);
    }

    private final Context context;
    private final List<String> integers;
    private final List<String> decimals;
    private final OnValueSelectedListener integerListener;
    private final OnValueSelectedListener decimalListener;
    private final String title;
    private final int integerIndex;
    private final int decimalIndex;
    private boolean cancelable = true;
    private boolean outsideCancel = true;

    public FpgPicker(Context context, List<String> integers, List<String> decimals, OnValueSelectedListener integerListener,
                     OnValueSelectedListener decimalListener, String title, int integerIndex, int decimalIndex) {
        this.context = context;
        this.integers = integers;
        this.decimals = decimals;
        this.integerListener = integerListener;
        this.decimalListener = decimalListener;
        this.title = title;
        this.integerIndex = integerIndex;
        this.decimalIndex = decimalIndex;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setScrollLoop(boolean loop) {
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        outsideCancel = cancel;
    }

    /**
     * Clamps the start index into the list: with 5 values, an index of 7 starts at 4 and an index
     * of -1 starts at 0. The list must hold at least one value, because an empty one would give a
     * maximum of -1.
     */
    private NumberPicker wheel(List<String> values, int index) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        // The displayed texts replace the numbers, so a wheel's value is an index into its list,
        // and the OK handler reads it back that way.
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(index, values.size() - 1)));
        return picker;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        final NumberPicker integerWheel = wheel(integers, integerIndex);
        final NumberPicker decimalWheel = wheel(decimals, decimalIndex);
        layout.addView(integerWheel);
        layout.addView(decimalWheel);
        // Cancel has a null listener, so it only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(layout).setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Each listener gets its own part rather than a joined value, always
                        // integer first and then decimal.
                        integerListener.onSelected(integers.get(integerWheel.getValue()));
                        decimalListener.onSelected(decimals.get(decimalWheel.getValue()));
                    }
                }).show();
        // The builder has no outside-touch setting, so this is set on the dialog that show()
        // returned.
        dialog.setCanceledOnTouchOutside(outsideCancel);
    }
}
