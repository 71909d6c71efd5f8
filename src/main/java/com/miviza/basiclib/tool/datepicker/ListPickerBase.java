/*
 * Base for the one-list pickers: it builds an AlertDialog from the item texts, and subclasses
 * supply only picked(), which receives the tapped text. Flags set before showPicker() decide
 * whether the starting position is shown checked and whether a touch outside the dialog closes it.
 */
package com.miviza.basiclib.tool.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A titled dialog listing texts; tapping one hands it to picked() and closes the dialog.
 */
abstract class ListPickerBase {
    private final Context context;
    private final List<String> items;
    private final String title;
    private final int position;
    private boolean showSelection;
    private boolean outsideCancel = true;

    ListPickerBase(Context context, List<String> items, String title, int position) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.position = position;
    }

    abstract void picked(String item);

    public void setLoopEnabled(boolean loop) {
    }

    public void setShowSelection(boolean show) {
        showSelection = show;
    }

    public void setOutsideCancel(boolean cancel) {
        outsideCancel = cancel;
    }

    public void showPicker() {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A single-choice list does not close itself on a tap, so the dialog is dismissed
                // here before the choice is handed on.
                dialog.dismiss();
                // which indexes the texts array, which was built from items in the same order, so
                // it picks the matching item.
                picked(items.get(which));
            }
        };
        String[] texts = items.toArray(new String[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (showSelection) {
            // position marks the checked row when the dialog opens; -1 would mark none.
            builder.setSingleChoiceItems(texts, position, click);
        } else {
            builder.setItems(texts, click);
        }
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(outsideCancel);
    }
}
