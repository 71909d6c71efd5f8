/*
 * Connects browsing-history actions to the view's progress indicator: refreshHistory asks the view
 * to show progress, clearHistory asks it to hide progress, and loadHistory has an empty body.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.BrowsingHistory;
import com.miviza.basiclib.base.BasePreseneter;

public class BrowsingHistoryPreseneter  extends BasePreseneter {

    private BrowsingHistory view;
    private Activity activity;
    private Context context;

    public BrowsingHistoryPreseneter(BrowsingHistory view, Activity activity, Context context) {

        this.view = view;
        this.activity = activity;
        this.context = context;
    }


    public void loadHistory() {
    }
    //刷新
    public void refreshHistory(){
        view.showProgress();
    }
    public void clearHistory() {
        view.hideProgress();
    }
}
