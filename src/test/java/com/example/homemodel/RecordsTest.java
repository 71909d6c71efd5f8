/*
 * Adds, edits and deletes diet and sport records through their screens and checks them in today's
 * detail list. It also checks that both category pickers return a result when started without
 * extras, and adds two drug records, checking the history count after each. The private helpers
 * chain together: pickFirst opens a picker from a screen and routes its result back, and submit
 * types an amount, taps save and confirms. dayDetail rebuilds today's detail screen so stored rows
 * can be read, editFirstRow opens the editor of the top row, and delete removes that record and
 * polls the server until today's list of that kind is empty. Each step reads fresh screens or
 * server data rather than reusing earlier views.
 */
package com.example.homemodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.homemodel.Activity.AddDietInfoLayout;
import com.example.homemodel.Activity.AddDrugInfoLayout;
import com.example.homemodel.Activity.AddSportInfoLayout;
import com.example.homemodel.Activity.DietClassify;
import com.example.homemodel.Activity.DietDataLayout;
import com.example.homemodel.Activity.DrugDataLayout;
import com.example.homemodel.Activity.GluInfoLayout;
import com.example.homemodel.Activity.SportClassify;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.net.RequestBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordsTest extends HomeBackendTest {
    /**
     * Base of the service's API; a per-kind path is appended to it for the delete checks.
     */
    private static final String B = "http://203.0.113.1:8080/bgm-api/";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. Added to today() it closes
     * today's range.
     */
    private static final long DAY = 86_400_000L;

    /**
     * Local midnight of the current day. All four fields are cleared so repeated calls in the same
     * day return the same value, which the polling lambdas in the delete checks rely on.
     */
    private static long today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Today's details: its rows once all three lists are in (none if the day is empty). */
    private static RecyclerView dayDetail() {
        // The detail screen shows the day that starts at "starttime".
        Activity detail = Robolectric.buildActivity(GluInfoLayout.class, new Intent().putExtra("starttime", today())).setup().get();
        RecyclerView rows = detail.findViewById(R.id.alldatalist);
        // The adapter appears only after the day's data arrives; idling then lays out the rows.
        await(() -> rows.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    /**
     * Reads a view in the top row; the list must already be laid out.
     */
    private static String rowText(RecyclerView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Picks the first item of the picker a tap on pickerId opens, and hands its result back. */
    private static void pickFirst(Activity screen, int pickerId) {
        screen.findViewById(pickerId).performClick();
        // The picker is expected to be started for a result; its request intent is needed to hand
        // the answer back.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker is built as the class the request names, with the request's extras.
        Activity picker = Robolectric.buildActivity(classOf(request), request).setup().get();
        ListView items = picker.findViewById(R.id.classifyLine);
        // The picker fills its list asynchronously; tapping before any item exists would fail.
        await(() -> items.getAdapter().getCount() > 0);
        shadowOf(items).performItemClick(0);
        // Choosing an item must close the picker.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to the screen as its activity result, the
        // same path a real return takes.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void submit(Activity screen, int amountId, String amount) {
        ((EditText) screen.findViewById(amountId)).setText(amount);
        // On these add and edit screens R.id.login is the save button.
        screen.findViewById(R.id.login).performClick();
        confirmPopup();
        // Finishing is the sign that the save went through.
        await(screen::isFinishing);
    }

    private static Activity editFirstRow(RecyclerView rows) {
        // Tapping a row opens its editor from the detail activity, which is the list's context.
        rows.getChildAt(0).performClick();
        Intent edit = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(edit), edit).setup().get();
    }

    /** Deletes the record on screen and waits until the day holds no record of that kind. */
    private static void delete(Activity screen, Supplier<RequestBuilder> dayList) {
        // Deletion is confirmed by polling the server, not the screen, until today's list of that
        // kind is empty.
        screen.findViewById(R.id.delete).performClick();
        confirmPopup();
        await(() -> ((List<?>) call(dayList.get()).getData()).isEmpty());
    }

    @Test
    public void dietRecordIsAddedUpdatedAndDeletedThroughTheScreens() {
        Activity add = Robolectric.buildActivity(AddDietInfoLayout.class).setup().get();
        // Saving before a food is chosen is refused with a toast and nothing is stored.
        add.findViewById(R.id.login).performClick();
        assertEquals(add.getString(R.string.pleasechosefood), ShadowToast.getTextOfLatestToast());
        // The screen fills the diet cache itself; picking before it is loaded would find no items.
        await(() -> !AppCache.getDiets().isEmpty());
        pickFirst(add, R.id.diet_name_line);
        // Position 0 in the picker is the first cached diet, so its name should appear on the
        // screen.
        String food = AppCache.getDiets().get(0).getFoodName();
        assertEquals(food, ((TextView) add.findViewById(R.id.myfoodtext)).getText().toString());
        // An amount of "2" is stored and shown as 2.0.
        submit(add, R.id.diet_num, "2");

        RecyclerView rows = dayDetail();
        assertEquals(food, rowText(rows, R.id.row_title));
        assertEquals("2.0", rowText(rows, R.id.row_text));
        RecyclerView history = Robolectric.buildActivity(DietDataLayout.class).setup().get().findViewById(R.id.iRecyclerView_diet);
        await(() -> history.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(food, rowText(history, R.id.row_title));
        // Editing the same record to 3 must update it: the day still has one row, now showing 3.0.
        submit(editFirstRow(rows), R.id.diet_num, "3");
        rows = dayDetail();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("3.0", rowText(rows, R.id.row_text));

        // The range runs from today's midnight to the next one.
        delete(editFirstRow(rows), () -> RequestBuilder.create(B + "data/meal/").getMealRecords(account.getUserInfoId(), today(), today() + DAY));
    }

    @Test
    public void sportRecordIsAddedUpdatedAndDeletedThroughTheScreens() {
        Activity add = Robolectric.buildActivity(AddSportInfoLayout.class).setup().get();
        // As with diets, the add screen loads the sport list into the cache on its own.
        await(() -> !AppCache.getSports().isEmpty());
        pickFirst(add, R.id.sportchose);
        String sport = AppCache.getSports().get(0).getSportName();
        submit(add, R.id.sport_time, "30");

        RecyclerView rows = dayDetail();
        assertEquals(sport, rowText(rows, R.id.row_title));
        // An edit from 30 to 45 keeps one row and shows 45.0.
        submit(editFirstRow(rows), R.id.sport_time, "45");
        rows = dayDetail();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("45.0", rowText(rows, R.id.row_text));

        delete(editFirstRow(rows), () -> RequestBuilder.create(B + "data/sport/").getSportRecords(account.getUserInfoId(), today(), today() + DAY));
    }

    @Test
    public void pickersStartedWithoutExtrasHandBackTheChosenItem() {
        // No add screen is open here, so both caches are filled directly before the pickers start.
        AppCache.getSportManager().getHttpSport(account.getId());
        AppCache.getDietManager().getHttpdiet(account.getId());
        await(() -> !AppCache.getSports().isEmpty() && !AppCache.getDiets().isEmpty());
        // Each picker is started without extras and must still return RESULT_OK for a tapped item.
        for (Class<? extends Activity> pickerClass : Arrays.asList(SportClassify.class, DietClassify.class)) {
            Activity picker = Robolectric.buildActivity(pickerClass).setup().get();
            shadowOf((ListView) picker.findViewById(R.id.classifyLine)).performItemClick(0);
            assertTrue(picker.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        }
    }

    @Test
    public void drugRecordsAreAddedAndEachShowsInTheDrugHistory() {
        // The drug list is fetched into the cache first; the first drug becomes the picked one.
        AppCache.getHttpDrug().getHttpDrug(account.getId());
        await(() -> !AppCache.getDrugs().isEmpty());
        BgmDrugs drug = AppCache.getDrugs().get(0);
        // The intent carries the choice as a drug picker would return it: its name and its id as
        // an int.
        Intent picked = new Intent().putExtra("typeName", drug.getDrugName()).putExtra("typeId", drug.getId().intValue());
        // Each pass adds one record, so the history should list as many rows as the dose: "1"
        // gives 1, "2" gives 2.
        for (String dose : new String[]{"1", "2"}) {
            Activity add = Robolectric.buildActivity(AddDrugInfoLayout.class, picked).setup().get();
            // the type label and the type button each open the type picker
            add.findViewById(dose.equals("1") ? R.id.drug_type : R.id.add_drug_type).performClick();
            // Picks the first drug type in the dialog; the type label should then show it.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            assertEquals(AppCache.getDrugTypes().get(0), ((TextView) add.findViewById(R.id.drug_type)).getText().toString());
            submit(add, R.id.add_drug_num, dose);

            Activity history = Robolectric.buildActivity(DrugDataLayout.class).setup().get();
            RecyclerView rows = history.findViewById(R.id.iRecyclerView_drug);
            // Captured as a final local so the lambda below can use it.
            int count = Integer.parseInt(dose);
            await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
            shadowOf(Looper.getMainLooper()).idle();
            // The top row still shows the dose-1 record after the second add.
            assertEquals(drug.getDrugName() + " 1.0", rowText(rows, R.id.row_title));
            // With records present, the empty-history view stays hidden.
            assertFalse(history.findViewById(R.id.no_drug).isShown());
        }
    }
}
