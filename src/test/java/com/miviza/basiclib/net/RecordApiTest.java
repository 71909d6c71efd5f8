/*
 * Exercises the record endpoints for meals, sports, glucose test results and drug intake. Each
 * test logs in, adds a record, reads it back over a one-day range and updates it. The meal and
 * sport tests also delete it. Some reads go through HttpSport and HttpDrug, which keep their
 * results in static fields, so the tests null those fields first and poll until they are set
 * again.
 */
package com.miviza.basiclib.net;

import com.google.gson.Gson;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.Metric;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.ReponesBean.UserDietRecords;
import com.miviza.basiclib.bean.ReponesBean.UserSportRecords;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.bean.RequestBean.UserDietRecordsParam;
import com.miviza.basiclib.bean.RequestBean.UserDietRecordsParam1;
import com.miviza.basiclib.bean.RequestBean.UserDrugRecordsParam;
import com.miviza.basiclib.bean.RequestBean.UserSportRecordsParam;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.bean.RequestHttp.HttpSport;
import com.miviza.basiclib.bean.TestResultParam;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecordApiTest extends BackendTest {
    private static final String A = "http://203.0.113.10:8080/bgm-api/";
    private static final String B = "http://203.0.113.1:8080/bgm-api/";
    /**
     * Fixed start time in epoch milliseconds. The ranges read below run from DAY to DAY +
     * 86,400,000, which is one day.
     */
    private static final long DAY = 1_700_006_400_000L;

    /**
     * Casts the response data to a list of whatever element type the caller assigns it to,
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> list(RequestBuilder request) {
        return (List<T>) call(request).getData();
    }

    @Test
    public void mealsAreAddedUpdatedDeletedAndReadByDay() {
        long user = login().getAccid();
        UserDietRecordsParam add = new UserDietRecordsParam();
        add.setUserId(user);
        add.setUsedFoods("[{\"id\":1,\"value\":150.0}]");
        // The meal is dated one hour (3,600,000 ms) after DAY, inside the range read back.
        add.setTime(DAY + 3_600_000);
        add.setType(1);
        add.setRemarks("早餐");
        call(RequestBuilder.create(A + "data/meal/").addMealRecord(add));
        List<UserDietRecords> meals = list(RequestBuilder.create(B + "data/meal/").getMealRecords(user, DAY, DAY + 86_400_000));
        assertEquals("早餐", meals.get(0).getRemarks());

        UserDietRecordsParam1 update = new UserDietRecordsParam1();
        update.setId(meals.get(0).getId());
        update.setUserId(user);
        update.setUsedFoods("[{\"id\":2,\"value\":100.0}]");
        update.setTime(DAY + 7_200_000);
        update.setType(2);
        update.setRemarks("午餐");
        // The update replaces the foods, the time (now two hours in), the type and the remarks by
        // id. The read that follows must still hold a single record, so the update must not add a
        // second one.
        call(RequestBuilder.create(A + "data/meal/").updateMealRecord(update));
        meals = list(RequestBuilder.create(B + "data/meal/").getMealRecords(user, DAY, DAY + 86_400_000));
        assertEquals(1, meals.size());
        assertEquals("午餐", meals.get(0).getRemarks());
        assertEquals(DAY + 7_200_000, meals.get(0).getTime().longValue());

        call(RequestBuilder.create(A + "data/meal/").deleteMealRecord(meals.get(0).getId(), user));
        // After deletion the same day range must come back empty.
        assertEquals(0, list(RequestBuilder.create(B + "data/meal/").getMealRecords(user, DAY, DAY + 86_400_000)).size());
    }

    @Test
    public void sportUpdateKeepsTimeAndRemarksAndTheListReadsItBack() {
        long user = login().getAccid();
        UserSportRecordsParam add = new UserSportRecordsParam();
        add.setUserId(user);
        add.setUsedSports("[{\"id\":7,\"value\":30.0}]");
        add.setTime(DAY);
        add.setRemarks("晚饭后");
        call(RequestBuilder.create(A + "data/sport/").addSportRecord(add));
        // Clearing the static field lets the await tell when getSportRecords has stored the fresh
        // list. The first entry's id is then taken as the record just added.
        HttpSport.userSportRecords = null;
        new HttpSport().getSportRecords(user);
        await(() -> HttpSport.userSportRecords != null);
        long id = HttpSport.userSportRecords.get(0).getId();

        UserSportRecordsParam update = new UserSportRecordsParam();
        update.setUserId(user);
        update.setId(id);
        update.setUsedSports("[{\"id\":7,\"value\":45.0}]");
        // The update sets only id, user and sports. Time and remarks are left unset and must come
        // back as they were added.
        call(RequestBuilder.create(A + "data/sport/").updateSportRecord(update));
        List<UserSportRecords> sports = list(RequestBuilder.create(B + "data/sport/").getSportRecords(user, DAY, DAY + 86_400_000));
        assertEquals("[{\"id\":7,\"value\":45.0}]", sports.get(0).getUsedSports());
        assertEquals("晚饭后", sports.get(0).getRemarks());
        assertEquals(DAY, sports.get(0).getTime().longValue());

        call(RequestBuilder.create(A + "data/sport/").deleteSportRecord(id, user));
        assertTrue(list(RequestBuilder.create(B + "data/sport/").getSportRecords(user, DAY, DAY + 86_400_000)).isEmpty());
    }

    @Test
    public void glucoseResultsAreStoredFromTheirTestDataAndReadByRange() {
        long user = login().getAccid();
        // Two results are sent, one minute after DAY and one minute before it. Only the first lies
        // inside the range starting at DAY, so exactly one must be read back.
        for (long time : new long[]{DAY + 60_000, DAY - 60_000}) {
            Metric metric = new Metric();
            metric.setTime(time);
            metric.setValGlu(6.5);
            metric.setMetricType(2);
            TestResultParam add = new TestResultParam();
            add.setUserId(user);
            add.setMealTime(time);
            add.setClient_type(1);
            add.setRemarks("午餐前");
            // The value, metric type and time travel only inside the JSON test data. The server
            // must take them from there into testValue, testType and testTime.
            add.setTest_data(new Gson().toJson(metric));
            call(RequestBuilder.create(B + "test/").addTestResult(add));
        }
        List<UserTestResultRecordsDto> results = list(RequestBuilder.create(B + "test/").getTestRecords(user, DAY, DAY + 86_400_000));
        assertEquals(1, results.size());
        UserTestResultRecordsDto result = results.get(0);
        assertEquals(6.5, result.getTestValue().doubleValue(), 0);
        assertEquals(2, result.getTestType().intValue());
        assertEquals(DAY + 60_000, result.getTestTime().longValue());

        TestResultParam update = new TestResultParam();
        update.setId(result.getId());
        update.setUserId(user);
        update.setRemarks("改过");
        // The update carries only id, user and remarks, so the stored value of 6.5 must survive
        // it.
        call(RequestBuilder.create(B + "test/").updateTestResult(update));
        results = list(RequestBuilder.create(B + "test/").getTestRecords(user, DAY, DAY + 86_400_000));
        assertEquals("改过", results.get(0).getRemarks());
        assertEquals(6.5, results.get(0).getTestValue().doubleValue(), 0);
    }

    @Test
    public void drugRecordIsAddedAndListed() {
        long accid = login().getAccid();
        AppCache.setDrugList(null);
        HttpDrug drugs = new HttpDrug();
        drugs.getHttpDrug(accid);
        await(() -> AppCache.getDrugList() != null);
        BgmDrugs drug = AppCache.getDrugList().get(0);

        UserDrugRecordsParam add = new UserDrugRecordsParam();
        add.setUserId(accid);
        // With a null id, updateDrugs is expected to add a record. The await relies on its
        // callback passing a nonzero id once the record is saved.
        add.setId(null);
        add.setTime(DAY);
        add.setType(1);
        add.setRemarks("饭前");
        add.setUsedDrugs("[{\"id\":" + drug.getId() + ",\"value\":1.0}]");
        double[] saved = new double[1];
        drugs.updateDrugs(add, id -> saved[0] = id);
        await(() -> saved[0] != 0);
        // Once the record is saved, the names of the last drug record must be just the chosen
        // drug's name.
        assertEquals(Collections.singletonList(drug.getDrugName()), HttpDrug.getLastDrugRecordsName());

        // The static record list is cleared before the re-read so the await sees fresh data. Its
        // first entry must be the saved record, with the same id and time.
        HttpDrug.userDrugRecords = null;
        drugs.getDrugRecords(accid, id -> { });
        await(() -> HttpDrug.userDrugRecords != null);
        assertEquals((long) saved[0], HttpDrug.userDrugRecords.get(0).getId().longValue());
        assertEquals(DAY, HttpDrug.userDrugRecords.get(0).getTime().longValue());
    }
}
