/*
 * Loads glucose test results for a time range and prepares them for a chart and for a day-grouped
 * list, and opens the related input screens. loadTestResults stores the raw results in
 * testResults, which feed the chart entries, the date labels and the entry-selection handler.
 * loadGroupedResults sorts a separate response and groups it by formatted day into resultsMap.
 * getTestTypeName and getGluLevel turn a test type code and a value into display strings for the
 * manual-input screen, and each loader calls back into the view before finishing this presenter.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.AddDietInfoLayout;
import com.example.homemodel.Activity.AddSportInfoLayout;
import com.example.homemodel.Activity.GluIntelligenceList;
import com.example.homemodel.Activity.ManualInputLayout;
import com.example.homemodel.R;
import com.github.mikephil.charting.data.Entry;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserInfo;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.DateUtil;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GluIntelligenceListPreneter extends BasePreseneter {
    private GluIntelligenceList view;
    private Activity activity;
    private Context context;

    /**
     * Chart source: index i here is chart entry x = i and label i, which is how onEntrySelected
     * maps a chart x back to a record.
     */
    List<UserTestResultRecordsDto> testResults = new ArrayList<>();
    List<UserTestResultRecordsDto> total = new ArrayList<>();
    /**
     * Maps a day string to that day's results; it is cleared and rebuilt on each grouped load.
     */
    Map<String, List<UserTestResultRecordsDto>> resultsMap = new HashMap<>();
    List<Entry> entries = new ArrayList<>();
    List<String> dateString = new ArrayList<>();
    UserTestResultRecordsDto selectedResult = new UserTestResultRecordsDto();


    public GluIntelligenceListPreneter(GluIntelligenceList view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;

    }

    public void loadTestResults(long start, long end) {

        // Uses the cached UserInfo's user id, while loadGroupedResults uses the account's
        // userInfoId.
        UserInfo userInfo = (UserInfo) ObjectCache.getByKey(AppCache.beanPackage + "UserInfo");
        if (userInfo == null) {
            ToastUtil.showShort("请先通过扫码绑定血糖仪");
            return;
        }

        HttpClient.getInstance().execute(
                RequestBuilder.create("http://203.0.113.1:8080/bgm-api/test/").getTestRecords(userInfo.getUserId(), start, end)
        ).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult response) {
                super.onSuccess(response);
                testResults = (List<UserTestResultRecordsDto>) response.getData();
                view.loadRecords();
                // finish runs only after the view has been told to load the new records.
                GluIntelligenceListPreneter.this.finish();
            }

        });

    }

    public void loadGroupedResults(long start, long end) {
        BgmAccountInfo accountInfo = AppCache.getAccountInfo();
        if (accountInfo == null || accountInfo.getUserInfoId() == null || accountInfo.getUserInfoId() == 0) {
            ToastUtil.showLong("请先绑定仪器设备");
            return;
        }

        HttpClient.getInstance().execute(
                RequestBuilder.create("http://203.0.113.1:8080/bgm-api/test/").getTestRecords(accountInfo.getUserInfoId(), start, end)
        ).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult response) {
                super.onSuccess(response);
                total.clear();
                total = (List<UserTestResultRecordsDto>) response.getData();
                // Sorts by the records' natural ordering, so results inside each day group keep
                // that order.
                Collections.sort(total);
                resultsMap.clear();

                // Group the results by day
                for (int i = 0; i < total.size(); i++) {
                    UserTestResultRecordsDto result = total.get(i);
                    // Each result is keyed by DateUtil.formatDay of its test time, so all results
                    // with the same formatted day land in one list.
                    String date = DateUtil.formatDay(result.getTestTime());
                    List<UserTestResultRecordsDto> dateResults = resultsMap.get(date);
                    if (dateResults == null) {
                        dateResults = new ArrayList<>();
                        resultsMap.put(date, dateResults);
                    }
                    dateResults.add(result);
                }

                // The groups pass through a TreeMap, which orders them by day string, and are then
                // written back into resultsMap.
                Map<String, List<UserTestResultRecordsDto>> sortedResults = new TreeMap<>(resultsMap);
                resultsMap.clear();
                resultsMap.putAll(sortedResults);

                view.bindRecordsAdapter();
                GluIntelligenceListPreneter.this.finish();
            }

        });

    }

    /**
     * Returns a reversed copy, so testResults keeps its server order and stays aligned with the
     * chart indexes.
     */
    public List<UserTestResultRecordsDto> getReversedResults() {
        List<UserTestResultRecordsDto> result = new ArrayList<>();
        result.addAll(testResults);
        Collections.reverse(result);
        return result;
    }

    /**
     * Returns the live map, not a copy; it is cleared and refilled on the next grouped load.
     */
    public Map<String, List<UserTestResultRecordsDto>> getGroupedResults() {
        return resultsMap;
    }

    /**
     * The chart x value is the list index (see getEntries), so x = 2.0 selects testResults.get(2);
     * the int cast drops any fraction.
     */
    public void onEntrySelected(float index) {
        if (testResults != null && testResults.size() > 0) {
            selectedResult = testResults.get((int) index);
            view.openManualInput(selectedResult, getTestTypeName(selectedResult.getTestType()),
                    getGluLevel(selectedResult.getTestType(), selectedResult.getTestValue().doubleValue()));
        }
    }

    /**
     * Codes 0 to 3 map to the fasting string and the three after-meal strings; any other code
     * falls back to the fasting string.
     */
    public String getTestTypeName(int code) {
        String name = context.getResources().getString(R.string.fasting);;
        if (code == 0) {
            name = context.getResources().getString(R.string.fasting);
        } else if (code == 1) {
            name = context.getResources().getString(R.string.after_meal_1);
        } else if (code == 2) {
            name = context.getResources().getString(R.string.after_meal_2);
        } else if (code == 3) {
            name = context.getResources().getString(R.string.after_meal_3);
        }
        return name;
    }

    /**
     * For code 0 a value of 3.9 or less is low, above 3.9 and below 6.1 normal, and otherwise
     * high. Codes 1 and 2 set the normal upper bound below 11.1 and below 7.8, and code 3 counts
     * 6.1 itself as normal. Unknown codes return the normal string. Example: with code 2, 7.7 is
     * normal and 7.8 is high.
     */
    public String getGluLevel(int code, double value) {
        String name = context.getResources().getString(R.string.glu_normal);;
        if (code == 0) {
            if (value <= 3.9) {
                name = context.getResources().getString(R.string.glu_low);
            } else if (value > 3.9 && value < 6.1) {
                name = context.getResources().getString(R.string.glu_normal);
            } else {
                name = context.getResources().getString(R.string.glu_high);
            }
        } else if (code == 1) {
            if (value <= 3.9) {
                name = context.getResources().getString(R.string.glu_low);
            } else if (value > 3.9 && value < 11.1) {
                name = context.getResources().getString(R.string.glu_normal);
            } else {
                name = context.getResources().getString(R.string.glu_high);
            }
        } else if (code == 2) {
            if (value <= 3.9) {
                name = context.getResources().getString(R.string.glu_low);
            } else if (value > 3.9 && value < 7.8) {
                name = context.getResources().getString(R.string.glu_normal);
            } else {
                name = context.getResources().getString(R.string.glu_high);
            }
        } else if (code == 3) {
            if (value <= 3.9) {
                name = context.getResources().getString(R.string.glu_low);
            } else if (value > 3.9 && value <= 6.1) {
                name = context.getResources().getString(R.string.glu_normal);
            } else {
                name = context.getResources().getString(R.string.glu_high);
            }
        }

        return name;
    }

    public List<Entry> getEntries() {
        // entries and dateString are reused fields cleared on each call, so a list returned
        // earlier changes on the next call.
        entries.clear();
        if (testResults != null && testResults.size() > 0) {
            for (int i = 0; i < testResults.size(); i++) {
                // Each value goes from float to BigDecimal and is rounded half up to one decimal:
                // 5.46 becomes 5.5 before the cast back to float.
                float f = testResults.get(i).getTestValue().floatValue();
                BigDecimal b = new BigDecimal(f);
                double v = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

                Entry entry = new Entry(i, (float) v);
                entries.add(entry);
            }
        }

        return entries;
    }

    public List<String> getDateLabels() {
        dateString.clear();
        if (testResults != null && testResults.size() > 0) {
            for (int i = 0; i < testResults.size(); i++) {
                // One label per result, in the same order as the entries, so label i names the
                // point at x = i.
                dateString.add(DateUtil.formatLabel(testResults.get(i).getTestTime().longValue()));
            }
        }

        return dateString;
    }

    public void openAddDiet() {
        navigateTo(activity, AddDietInfoLayout.class, context);
    }

    public void openAddSport() {
        navigateTo(activity, AddSportInfoLayout.class, context);
    }

    public void openManualInput() {

        navigateTo(activity, ManualInputLayout.class, context);
    }
}
