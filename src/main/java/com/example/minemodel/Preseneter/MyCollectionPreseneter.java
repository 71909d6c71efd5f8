/*
 * Forwards tab selections on the MyCollection screen to the view. Choosing the commodity tab calls
 * onCommodityTabShown, and choosing the shop tab calls onShopTabShown. The presenter keeps no tab
 * state of its own.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.MyCollection;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.MyNews;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionPreseneter extends BasePreseneter {

    private Activity activity;
    private Context context;
    private MyCollection view;

    public MyCollectionPreseneter(MyCollection target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }

    private List<MyNews> newsList = new ArrayList<>();

    public void onCommodityTabSelected(){
        view.onCommodityTabShown();
    }
    public void onShopTabSelected(){
        view.onShopTabShown();
    }

    public void onEmpty(){
    }

}
