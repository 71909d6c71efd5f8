/*
 * Backs the drug classification screen. An empty keyword lists the cached drug classifies. Any
 * other keyword searches drugs by pinyin, and each time a fresh adapter is built and handed to the
 * Drug_classify view. Picking a drug adds it through HttpDrug and opens Use_drug_line. Picking a
 * classify opens All_DrugsLine with the classify id in a bundle.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.minemodel.Activity.All_DrugsLine;
import com.example.minemodel.Activity.Drug_classify;
import com.example.minemodel.Activity.Use_drug_line;
import com.example.minemodel.adapter.ClassifyAdapter;
import com.example.minemodel.adapter.DrugAdapter;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.DrugClassifyBean;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.tool.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Drug_classifyPreneter extends BasePreseneter {
    private Context context;
    private Activity activity;
    private Drug_classify view;
    private ClassifyAdapter classifyAdapter;
    private DrugAdapter searchAdapter;
    /**
     * Replaced by each search's result list. It starts empty so that it is not null before the
     * first search.
     */
    private List<BgmDrugs> drugs = new ArrayList<>();
    public Drug_classifyPreneter(Drug_classify target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }
    //展示药品分类
    public void showClassify(){
       List<DrugClassifyBean> drugClassifyBeans = AppCache.getDrugClassifies();
       classifyAdapter = new ClassifyAdapter(context,drugClassifyBeans);
       view.showClassifyList(classifyAdapter);
    }
    //按拼音搜索药品信息，输入为空时展示分类
    public void searchDrugs(String keyword){
          // StringUtil.isEmpty decides the branch, so clearing the search box brings the classify
          // list back instead of an empty result.
          if (StringUtil.isEmpty(keyword)){
             showClassify();
          }else {
              // Runs on every non-empty keyword, before the pinyin lookup.
              AppCache.prepareDrugs();
        drugs = HttpDrug.getDrugByPinYin(keyword);
        searchAdapter = new DrugAdapter(context,drugs,false);
        view.showDrugList(searchAdapter);
           }
    }
    //添加药品到用户的药品库
    public void addDrug(BgmDrugs drugs){
        HttpDrug.add_bgmdrug(drugs);
        // The drug list screen opens right after the add call, with no extras.
        navigateTo(activity, Use_drug_line.class,context);
    }
    //打开对应的药品分类目录
    public void openDrugsLine(int classifyId){
        Bundle bundle = new Bundle();
        // The key "type" carries the classify id to All_DrugsLine, which has to read it under the
        // same key.
        bundle.putInt("type",classifyId);
        navigateTo(activity, All_DrugsLine.class,context,bundle);
    }
}
