/*
 * Keeps the CommidityItem view together with its activity and context for BasePreseneter. The
 * class defines nothing beyond its constructor.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.CommidityItem;
import com.miviza.basiclib.base.BasePreseneter;

public class CommidityItemPreseneter extends BasePreseneter {
    private Activity activity;
    private Context context;
    private CommidityItem view;

    public CommidityItemPreseneter(CommidityItem target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }
}
