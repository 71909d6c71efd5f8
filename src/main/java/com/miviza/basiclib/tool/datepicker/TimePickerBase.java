/*
 * Opens a dialog with a date picker limited to the bounds, plus an hour and minute picker when
 * showTime is set. The start comes from the given text, or from now when that text reads as 0. OK
 * turns the chosen fields into millis in the default time zone and passes them to picked().
 */
package com.miviza.basiclib.tool.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * A dialog with a date (and time) picker between two bounds given as "yyyy-MM-dd HH:mm" texts;
 * OK hands the chosen millis to picked().
 */
abstract class TimePickerBase {
    private final Context context;
    private final long earliest;
    private final long latest;
    private boolean showTime;
    private boolean cancelable = true;
    AlertDialog dialog;

    /**
     * Both bounds are always read with the time part, whatever showTime is later set to.
     */
    TimePickerBase(Context context, String earliest, String latest) {
        this(context, DateParser.parse(earliest, true), DateParser.parse(latest, true));
    }

    TimePickerBase(Context context, long earliest, long latest) {
        this.context = context;
        this.earliest = earliest;
        this.latest = latest;
    }

    abstract void picked(long millis);

    public void setShowTime(boolean show) {
        showTime = show;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setScrollLoop(boolean loop) {
    }

    /**
     * The current text is read with or without time according to showTime, so it must match the
     * shape chosen by setShowTime.
     */
    public void show(String current) {
        final Calendar c = Calendar.getInstance();
        long millis = DateParser.parse(current, showTime);
        // A parse result of 0 counts as no value and is replaced by now, capped at latest; for
        // example, with latest 3000 and now 9000 the picker starts at 3000.
        c.setTimeInMillis(millis == 0 ? Math.min(System.currentTimeMillis(), latest) : millis);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final android.widget.DatePicker datePicker = new android.widget.DatePicker(context);
        datePicker.setMinDate(earliest);
        // Keeps the maximum from falling below the minimum: with earliest 5000 and latest 3000,
        // both become 5000.
        datePicker.setMaxDate(Math.max(earliest, latest));
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        // The time picker is always built and filled, but it is added to the layout only when
        // showTime is set.
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
        if (showTime) {
            layout.addView(timePicker);
        }
        // The dialog is kept in a package-visible field so subclasses can reach it after show().
        dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = Calendar.getInstance();
                        // Clearing drops seconds and milliseconds, so the result is a whole minute
                        // and not offset by the moment OK was tapped.
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                showTime ? timePicker.getHour() : 0, showTime ? timePicker.getMinute() : 0);
                        picked(picked.getTimeInMillis());
                    }
                }).show();
    }
}
