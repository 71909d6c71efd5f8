/*
 * Drives the glucose screens end to end against the backend prepared by HomeBackendTest. One
 * reading is entered through the manual-input screen, then checked in the manager list and chart,
 * in a read-only reopening from the chart, and in the day-detail list. Another test narrows the
 * manager's date range until nothing is left, and a third checks unit conversion and how empty or
 * lone-dot input is treated. enterReading is the shared entry step: it fills the value, submits,
 * confirms the popup and waits for the screen to finish, so each later screen reads what the
 * server stored.
 */
package com.example.homemodel;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.homemodel.Activity.GluInfoLayout;
import com.example.homemodel.Activity.GluIntelligenceList;
import com.example.homemodel.Activity.ManualInputLayout;
import com.example.homemodel.Preseneter.GluInfoLayoutPreneter;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.tool.MyLineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GlucoseTest extends HomeBackendTest {

    @Test
    public void manualReadingShowsInTheManagerChartAndDayDetailAndOpensReadOnly() {
        // Stored first so that the manager, chart and day detail below each have exactly one
        // record to show.
        enterReading("6.5");

        GluIntelligenceList manager = Robolectric.buildActivity(GluIntelligenceList.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.iRecyclerView);
        // The adapter only appears once the fetch answers, so the wait needs both the adapter and
        // its single item.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        manager.findViewById(R.id.graphic_resultlayout).performClick();
        MyLineChart chart = manager.findViewById(R.id.chart);
        // The first chart point carries the entered value; the 0.001 tolerance absorbs float
        // rounding of 6.5.
        assertEquals(6.5f, chart.getData().getDataSet().getEntries().get(0).getY(), 0.001f);
        // An ACTION_UP at (1, 1) with down and event time 0 goes straight to the chart, which is
        // expected to open the touched record.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent opened = shadowOf(manager).getNextStartedActivity();
        // The default is true, so a missing "canedit" extra also fails the check.
        assertFalse(opened.getBooleanExtra("canedit", true));
        // The record's test time is kept to rebuild its day for the detail screen below.
        UserTestResultRecordsDto record = (UserTestResultRecordsDto) opened.getSerializableExtra("gludata");

        // Building from the very intent the chart sent reproduces what the user would see.
        ManualInputLayout readOnly = Robolectric.buildActivity(ManualInputLayout.class, opened).setup().get();
        assertEquals("6.5", ((EditText) readOnly.findViewById(R.id.glu_num)).getText().toString());
        assertFalse(readOnly.findViewById(R.id.glu_num).isEnabled());

        // Moves the record's time to hour 0, minute 0 of its day; this is the "starttime" the
        // detail screen is given.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(record.getTestTime());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        Activity detail = Robolectric.buildActivity(GluInfoLayout.class, new Intent().putExtra("starttime", day.getTimeInMillis())).setup().get();
        RecyclerView all = detail.findViewById(R.id.alldatalist);
        await(() -> all.getAdapter() != null);
        // Lets queued main-thread work run so the list lays out its rows before getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6.5 mmol/L", ((TextView) all.getChildAt(0).findViewById(R.id.row_title)).getText().toString());

        // A second presenter on the open detail screen, so each fetchData reloads that same list.
        GluInfoLayoutPreneter again = new GluInfoLayoutPreneter((GluInfoLayout) detail, detail, detail);
        // Two loads in a row check that fetching again replaces the day's data: the size stays 1
        // after each, rather than growing to 2.
        for (int load = 0; load < 2; load++) {
            RecyclerView.Adapter shown = all.getAdapter();
            again.fetchData(day.getTimeInMillis());
            // A new adapter instance is the sign that this fetch has finished.
            await(() -> all.getAdapter() != shown);
            assertEquals(1, again.getAllData().size());
        }
    }

    private void enterReading(String value) {
        Activity entry = Robolectric.buildActivity(ManualInputLayout.class).setup().get();
        ((EditText) entry.findViewById(R.id.glu_num)).setText(value);
        // On this screen get_code_bt is the save button.
        entry.findViewById(R.id.get_code_bt).performClick();
        confirmPopup();
        // The screen finishes only after the save is confirmed.
        await(entry::isFinishing);
    }

    @Test
    public void aRangeWithoutReadingsEmptiesTheList() {
        enterReading("6.5");
        GluIntelligenceList manager = Robolectric.buildActivity(GluIntelligenceList.class).setup().get();
        // Switches the manager to its list view.
        manager.findViewById(R.id.list_resultslayout).performClick();
        RecyclerView list = manager.findViewById(R.id.iRecyclerView);
        // One laid-out child shows the stored reading is listed before the range changes.
        await(() -> list.getChildCount() == 1);

        manager.findViewById(R.id.endtime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the end is now the start: an empty range
        await(() -> list.getAdapter().getItemCount() == 0);
        // Idling lets the list drop its old rows, so the child count matches the empty adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void unitSwitchConvertsAndAnEmptyValueOrLoneDotCountsAsZero() {
        Activity entry = Robolectric.buildActivity(ManualInputLayout.class).setup().get();
        EditText value = entry.findViewById(R.id.glu_num);
        value.setText("5.0");
        // 5.0 mmol/L times 18 gives 90.0 mg/dl.
        entry.findViewById(R.id.unitcheck).performClick();
        assertEquals("90.0", value.getText().toString());
        assertEquals("mg/dl", ((TextView) entry.findViewById(R.id.unit)).getText().toString());
        // add steps the value by 0.1 in the current unit: 90.0 becomes 90.1.
        entry.findViewById(R.id.add).performClick();
        assertEquals("90.1", value.getText().toString());
        // Back to mmol/L: 90.1 / 18 = 5.0055…, so only the "5.00" prefix is fixed.
        entry.findViewById(R.id.unitcheck).performClick();
        assertTrue(value.getText().toString().startsWith("5.00"));

        // The screen rewrites an empty field as "0.0".
        value.setText("");
        assertEquals("0.0", value.getText().toString());

        // A lone dot counts as 0, so one step gives 0.1.
        value.setText(".");
        entry.findViewById(R.id.add).performClick();
        assertEquals("0.1", value.getText().toString());
        // A lone dot is also accepted on submit; the screen still saves and finishes.
        value.setText(".");
        entry.findViewById(R.id.get_code_bt).performClick();
        confirmPopup();
        await(entry::isFinishing);
    }
}
