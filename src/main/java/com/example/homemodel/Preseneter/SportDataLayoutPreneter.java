/*
 * Drives the sport-record screen: it reads the cached account to ask the sport HTTP helper for
 * that account's records, and it opens the add-sport screen on request.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.AddSportInfoLayout;
import com.example.homemodel.Activity.SportDataLayout;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.tool.ObjectCache;

public class SportDataLayoutPreneter extends BasePreseneter {
    private SportDataLayout view;
    private Activity activity;
    private Context context;

    public SportDataLayoutPreneter(SportDataLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }
    public void loadSportRecords() {
        BgmAccountInfo accountInfo = null;
        try {
            // The bean class is resolved by name under AppCache.beanPackage; if the lookup fails,
            // the stack trace is printed and accountInfo is still null when the next line reads
            // its id.
            accountInfo = (BgmAccountInfo) ObjectCache.read(Class.forName(AppCache.beanPackage+ "BgmAccountInfo"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        AppCache.getSportHttp().getSportRecords(accountInfo.getId());
    }
    public void openAddSportInfo(){
        // Delegates to navigateTo, inherited from BasePreseneter, passing the target screen class.
        navigateTo(activity,AddSportInfoLayout.class,context);
    }
}
