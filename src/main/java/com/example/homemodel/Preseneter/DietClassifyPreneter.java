/*
 * Fills the diet-choice screen from the cached diet list. When a row is picked, it returns that
 * diet's name, id and energy to the view.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.DietClassify;
import com.example.homemodel.adapter.DietListAdapter;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmDiet;

import java.util.ArrayList;
import java.util.List;

public class DietClassifyPreneter extends BasePreseneter{
    private DietClassify view;
    private Activity activity;
    private Context context;
    private DietListAdapter adapter;
    private List<BgmDiet> diets = new ArrayList<>();

    public DietClassifyPreneter(DietClassify view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void loadDiets() {
        List<BgmDiet> cachedDiets = AppCache.getDiets();
        // The adapter gets cachedDiets while lookups use diets; they match only if loadDiets runs once, as
        // each call appends again.
        diets.addAll(cachedDiets);
        adapter = new DietListAdapter(context, cachedDiets);
        view.setDietAdapter(adapter, false);
    }

    /**
     * pos has to be a valid index into diets. The id is narrowed to int and the energy to float
     * before they are handed back.
     */
    public void onDietSelected(int pos) {
        view.returnDietResult(diets.get(pos).getFoodName(), diets.get(pos).getId().intValue(), diets.get(pos).getFoodEnergy().floatValue());
    }
}
