/*
 * Feeds the sport picker screen from the cached sport list and returns the user's pick to the
 * view. loadSports copies AppCache.getSports() into sports and gives the view a SportAdapter over
 * the cached list. onSportSelected looks the position up in sports, so it relies on both lists
 * holding the same order.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.SportClassify;
import com.example.homemodel.adapter.SportAdapter;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmSports;

import java.util.ArrayList;
import java.util.List;

public class SportClassifyPreneter extends BasePreseneter {
    private SportClassify view;
    private Activity activity;
    private Context context;
    private List<BgmSports> sports = new ArrayList<>();
    private SportAdapter adapter;

    public SportClassifyPreneter(SportClassify view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }
    public void loadSports(){
        List<BgmSports> selfSports = AppCache.getSports();
        sports.addAll(selfSports);
        // The adapter receives the cached list itself, while sports is a separate list filled just
        // before from the same entries.
        adapter=new SportAdapter(context,selfSports);
        view.setClassifyAdapter(adapter,false);
    }
    /**
     * The position is read from sports, so it must be a valid index into that list.
     */
    public void onSportSelected(int position){
        // Passes the sport's name and id, plus its energy converted with floatValue; a null energy
        // would throw here.
        view.returnDietResult(sports.get(position).getSportName(),sports.get(position).getId(),sports.get(position).getSportEnergy().floatValue());
    }
}
