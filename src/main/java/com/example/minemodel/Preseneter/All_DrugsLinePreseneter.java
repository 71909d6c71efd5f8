/*
 * Drives the all-drugs screen. It lists cached drugs of one type, searches drugs by a pinyin
 * keyword, and after adding a drug sends the user to the drug-use page. Each result list is
 * wrapped in a new DrugAdapter and handed to the view. Before the drug-use page opens, any
 * Drug_classify or Use_drug_line activity still held by ActivityCollector is finished.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.All_DrugsLine;
import com.example.minemodel.Activity.Use_drug_line;
import com.example.minemodel.adapter.DrugAdapter;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BaseActivity;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.manager.ActivityCollector;
import com.miviza.basiclib.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class All_DrugsLinePreseneter  extends BasePreseneter {

    private List<BgmDrugs> drugs =new ArrayList<BgmDrugs>();
    private All_DrugsLine view;
    private DrugAdapter adapter;
    private DrugAdapter searchAdapter;

    private Activity activity;
    private Context context;

    public All_DrugsLinePreseneter(All_DrugsLine view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    /**
     * Linear filter over AppCache.getAllDrugs(): with drug types 1, 2, 1 and a valueType of 1, the
     * first and third drugs go into the new list. If nothing matches, the view gets an adapter
     * over an empty list.
     */
    public void loadDrugsByType(int valueType) {
        List<BgmDrugs> datalist=new ArrayList<BgmDrugs>();
        List<BgmDrugs> alldrugslist= AppCache.getAllDrugs();
        for (int i = 0; i < alldrugslist.size(); i++) {
            if(alldrugslist.get(i).getDrugType() == valueType) {
                datalist.add(alldrugslist.get(i));
            }

        }
        searchAdapter =new DrugAdapter(context,datalist,false);
        view.showDrugList(searchAdapter);
    }

    public void addDrug(BgmDrugs drugs) {
        HttpDrug.add_bgmdrug(drugs);
        openUseDrugLine();
    }

    public void searchDrugs(String keyword) {

        // An empty keyword returns early and leaves the previous results on screen. Otherwise
        // AppCache.loadDrugs is called before the pinyin lookup runs.
        if(StringUtil.isEmpty(keyword)){
            return ;
        }
        AppCache.loadDrugs();
        drugs= HttpDrug.getDrugByPinYin(keyword);
        adapter=new DrugAdapter(context,drugs,false);
        view.showSearchResults(adapter);
    }

    private void finishDrugActivities() {
        List<BaseActivity> list= ActivityCollector.getActivities();
        for(int i = 0; i < list.size(); i++){
            BaseActivity baseActivity=list.get(i);
            if(baseActivity!=null){
                String className=baseActivity.getClass().toString();
                // getClass().toString() yields "class " followed by the fully qualified name,
                // hence that prefix in both literals. Renaming or moving either activity makes the
                // match fail without any error.
                if(className.equals("class com.example.minemodel.Activity.Drug_classify") || className.equals("class com.example.minemodel.Activity.Use_drug_line")){
                    baseActivity.finish();
                }
            }
        }
    }
    /**
     * The order matters: old drug activities are finished first, then the new page opens, and only
     * then does this screen's goBack run.
     */
    public void openUseDrugLine() {
        finishDrugActivities();
        navigateTo(activity, Use_drug_line.class, context);
        view.goBack();
    }

}
