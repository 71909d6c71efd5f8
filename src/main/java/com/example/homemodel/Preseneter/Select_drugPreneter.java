/*
 * Builds the lists a drug picker shows: recently used drug names and the cached drugs of one type.
 * loadDrugsByType first refreshes the recent list, then filters AppCache.getDrugs() by drug type
 * and appends a name-and-id bean for each match to drugsM. Both lists only grow, so a second call
 * appends the same entries again instead of replacing them.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.Select_drug;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.DrugClassifyBean;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;

import java.util.ArrayList;
import java.util.List;

public class Select_drugPreneter extends BasePreseneter {
    private Select_drug view;
    private Activity activity;
    private  Context context;
    private List<String> recentDrugNames = new ArrayList<>();
    List<DrugClassifyBean> drugsM = new ArrayList<>();

    List<DrugClassifyBean> recentDrugs = new ArrayList<>();

    public Select_drugPreneter(Select_drug view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void loadDrugsByType(int drugType) {
        loadRecentDrugs();

        List<BgmDrugs> matchedDrugs = new ArrayList<>();
        List<BgmDrugs> allDrugs = AppCache.getDrugs();
        for (int i = 0; i < allDrugs.size(); i++) {
            if (allDrugs.get(i).getDrugType()==drugType) {
                matchedDrugs.add(allDrugs.get(i));
            }
        }
        for (int i = 0; i < matchedDrugs.size(); i++) {
            DrugClassifyBean bean=new DrugClassifyBean();
            bean.setClassify(matchedDrugs.get(i).getDrugName());
            bean.setDrugId(matchedDrugs.get(i).getId());
            drugsM.add(bean);
        }
    }

    public boolean hasLastDrugRecords() {
        // Replaces recentDrugNames with the latest names from HttpDrug on every call and reports
        // whether any came back.
        recentDrugNames = HttpDrug.getLastDrugRecordsName();
        return recentDrugNames.size() > 0 ? true : false;
    }
    private void loadRecentDrugs() {
        if (hasLastDrugRecords()) {
            for (int i = 0; i < recentDrugNames.size(); i++) {
                // Recent entries carry only a name; unlike the beans in drugsM, no drug id is set.
                DrugClassifyBean bean=new DrugClassifyBean();
                bean.setClassify(recentDrugNames.get(i));
                recentDrugs.add(bean);
            }
        }
    }
}
