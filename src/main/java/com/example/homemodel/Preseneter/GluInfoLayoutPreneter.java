/*
 * Fetches one day of glucose tests, sport records and meal records for the cached account with
 * three separate requests and merges them into one time-ordered list of AllData items. Each
 * callback turns its records into AllData tagged with a type (1 test, 2 diet, 3 sport), appends
 * them to the shared allData list and sets its own flag. sortAndShow sorts and refreshes the view
 * only once all three flags are set, so the refresh comes from whichever response arrives last.
 * The view reads the merged result through getAllData, which returns a copy.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.GluInfoLayout;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.AllData;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.BgmDiet;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserDietRecords;
import com.miviza.basiclib.bean.ReponesBean.UserSportRecords;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GluInfoLayoutPreneter extends BasePreseneter {
    private GluInfoLayout view;
    private Activity activity;
    private Context context;
    /**
     * Read once in the constructor, so an account bound later is not seen until the presenter is
     * created again.
     */
    BgmAccountInfo accountInfo;

    private List<BgmDiet> bgmDiets = new ArrayList<>();
    private List<UserTestResultRecordsDto> testResults = new ArrayList<>();
    private List<UserSportRecords> sportRecords = new ArrayList<>();
    private List<UserDietRecords> dietRecords = new ArrayList<>();
    private List<AllData> allData = new ArrayList<>();


    boolean hasTestData = false;
    boolean hasSportData = false;
    boolean hasDietData = false;


    public GluInfoLayoutPreneter(GluInfoLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;


        accountInfo = AppCache.getAccountInfo();

    }

    public void fetchData(long start) {
        // The window is exactly 24 hours from start: 1000 * 24 * 60 * 60 = 86,400,000 ms.
        long end = start + 1000 * 24 * 60 * 60;
        // A null account, a null user id or a user id of 0 means no device is bound; the user gets
        // a long toast and no request is sent.
        if (accountInfo == null || accountInfo.getUserInfoId() == null || accountInfo.getUserInfoId() == 0) {
            ToastUtil.showLong("请先绑定仪器设备");
            return;
        }
        // Flags and the merged list are reset before the requests so that a previous day's data
        // doesn't mix in and sortAndShow waits for all three new answers.
        hasTestData = false;
        hasSportData = false;
        hasDietData = false;
        allData.clear();

        HttpClient.getInstance().execute(
                RequestBuilder.create("http://203.0.113.1:8080/bgm-api/test/").getTestRecords(accountInfo.getUserInfoId(), start, end)
        ).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult response) {
                super.onSuccess(response);
                testResults = (List<UserTestResultRecordsDto>) response.getData();
                // An empty response adds nothing, but the flag below still marks the test data as
                // received.
                if (testResults.size() != 0) {
                    for (int i = 0; i < testResults.size(); i++) {
                        AllData data = new AllData();
                        data.setData_type(1);
                        data.setTime(testResults.get(i).getTestTime());
                        data.setGludate(testResults.get(i));
                        allData.add(data);
                    }

                }
                // Set even with no records, so an empty category doesn't stop the other two from
                // being shown.
                hasTestData = true;
                sortAndShow(allData);
            }

        });
        HttpClient.getInstance().execute(
                RequestBuilder.create("http://203.0.113.1:8080/bgm-api/data/sport/").getSportRecords(accountInfo.getUserInfoId(), start, end)
        ).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult response) {
                super.onSuccess(response);
                sportRecords = (List<UserSportRecords>) response.getData();
                if (sportRecords.size() != 0) {
                    for (int i = 0; i < sportRecords.size(); i++) {
                        AllData data = new AllData();
                        data.setData_type(3);
                        data.setTime(sportRecords.get(i).getTime());
                        data.setSportdate(sportRecords.get(i));
                        allData.add(data);
                    }
                }
                // Same pattern as the test request: the sport flag is set whether or not records
                // came back.
                hasSportData = true;
                sortAndShow(allData);
            }

        });
        HttpClient.getInstance().execute(
                RequestBuilder.create("http://203.0.113.1:8080/bgm-api/data/meal/").getMealRecords(accountInfo.getUserInfoId(), start, end)
        ).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult response) {
                super.onSuccess(response);
                dietRecords = (List<UserDietRecords>) response.getData();
                if (dietRecords.size() != 0) {
                    for (int i = 0; i < dietRecords.size(); i++) {
                        AllData data = new AllData();
                        data.setData_type(2);
                        long time = dietRecords.get(i).getTime();
                        data.setTime(dietRecords.get(i).getTime());
                        data.setDietdate(dietRecords.get(i));
                        allData.add(data);
                    }

                }
                // Once this flag is set and the other two are already set, the call below sorts
                // and refreshes.
                hasDietData = true;
                sortAndShow(allData);
            }

        });
    }

    // Sorts and shows the merged list only after all three requests have answered
    public void sortAndShow(List<AllData> all) {
        // If all three lists come back empty, the size check skips the refresh and the view keeps
        // its old content.
        if (all.size() > 0 && hasTestData && hasSportData && hasDietData) {
            Collections.sort(all, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {

                    return compareByTime((AllData) o1, (AllData) o2);
                }

                public int compareByTime(AllData all1, AllData all2) {
                    // Ascending by time: items at 5000 and 3000 give 2000, so the item at 3000
                    // sorts first.
                    return (int) (all1.getTime() - all2.getTime());
                }

            });
            view.refreshList();
        }

    }

    /**
     * Returns a copy, so the view's list is not changed by later clears or appends to allData.
     */
    public List<AllData> getAllData() {
        List<AllData> result = new ArrayList<>();
        result.addAll(allData);
        return result;
    }
}
