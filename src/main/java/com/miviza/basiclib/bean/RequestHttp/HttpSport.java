/*
 * Loads the sport catalogue and a user's sport records from the server into static fields shared
 * by all instances. getHttpSport stores the catalogue and builds its list of non-null sport names;
 * getSportRecords replaces userSportRecords. Nothing is written to AppCache, so other code reads
 * the results through the static getters and fields. These hold empty lists until the first
 * successful load.
 */
package com.miviza.basiclib.bean.RequestHttp;

import com.miviza.basiclib.bean.ReponesBean.BgmSports;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserSportRecords;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class HttpSport {

    /**
     * Each load replaces this list rather than filling it in place. A list taken earlier from
     * getSportList keeps the older contents.
     */
    private static List<BgmSports> sportList = new ArrayList<>();
    private static List<String> sportJsonNameList = new ArrayList<>();
    public static List<UserSportRecords> userSportRecords = new ArrayList<>();
    public void getHttpSport(long userId) {
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/database/sports/")
                .getSportData(userId)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                sportList = (List<BgmSports>) result.getData();
                sportJsonNameList = sportNameList(sportList);
            }
        });
    }
    public static List<BgmSports> getSportList(){
        return sportList;
    }
    public static List<String>getSportJsonNameList(){
        return  sportJsonNameList;
    }
    /**
     * Keeps catalogue order and skips null names, so [run, null, swim] gives [run, swim].
     */
    private List<String> sportNameList(List<BgmSports> sportList){
        List<String> sportJsonNameList1 = new ArrayList<>();
        for (int i = 0; i < sportList.size(); i++) {
            String sportname = sportList.get(i).getSportName();
            if (sportname != null) {
                sportJsonNameList1.add(sportname);
            }
        }
        return sportJsonNameList1;
    }
    public void getSportRecords(long userId) {
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/data/sport/")
                .getSportData(userId)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                // Unchecked cast: the element type is checked only when an element is used as
                // UserSportRecords.
                userSportRecords = (List<UserSportRecords>) result.getData();
            }
        });

    }
}
