/*
 * Loads the food catalogue from the server into static fields that all instances share. On
 * success, getHttpdiet stores the list, builds the list of non-null food names and hands those
 * names to AppCache. The static getters return whatever the last successful load stored, or empty
 * lists before any load has finished.
 */
package com.miviza.basiclib.bean.RequestHttp;

import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmDiet;
import com.miviza.basiclib.bean.ReponesBean.ReponesResult;
import com.miviza.basiclib.bean.ReponesBean.UserDietRecords;
import com.miviza.basiclib.net.HttpCallback;
import com.miviza.basiclib.net.HttpClient;
import com.miviza.basiclib.net.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class HttpDiet {
  /**
   * Each load replaces this list rather than filling it in place. A list taken earlier through
   * getdietList keeps the older contents.
   */
  private static List<BgmDiet> dietList = new ArrayList<>();
    private static List<String> dietJsonNameList = new ArrayList<>();
    public static List<UserDietRecords> userdietRecords = new ArrayList<>();

    public void getHttpdiet(long userId) {
        HttpClient.getInstance().execute(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/database/foods/")
                .getFoods(userId)).subscribe(new HttpCallback() {
            @Override
            public void onSuccess(ReponesResult result) {
                super.onSuccess(result);
                // Unchecked cast: the response data has to be a list of BgmDiet, or a
                // ClassCastException occurs later when an element is used.
                dietList = (List<BgmDiet>) result.getData();
                          dietJsonNameList = dietNameList(dietList);
                AppCache.setDietNameList(dietJsonNameList);
            }  
        });
    }
    public static List<BgmDiet> getdietList(){
        return dietList;
    }
    public static List<String>getdietJsonNameList(){
        return  dietJsonNameList;
    }
    /**
     * Keeps catalogue order and skips null names, so [rice, null, egg] gives [rice, egg]. The
     * result can be shorter than the catalogue, and its positions need not line up with catalogue
     * positions.
     */
    private List<String> dietNameList(List<BgmDiet> dietList){
        List<String> dietJsonNameList1 = new ArrayList<>();
        for (int i = 0; i < dietList.size(); i++) {
            String dietname = dietList.get(i).getFoodName();
            if (dietname != null) {
                dietJsonNameList1.add(dietname);
            }
        }
        return dietJsonNameList1;
    }
}
