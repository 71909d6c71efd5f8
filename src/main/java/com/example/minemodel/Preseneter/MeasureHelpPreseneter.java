/*
 * Keeps the MeasureHelp view with its activity and context for BasePreseneter. Beyond the
 * constructor it defines no behaviour.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.MeasureHelp;
import com.miviza.basiclib.base.BasePreseneter;

public class MeasureHelpPreseneter extends BasePreseneter {

    private Activity activity;
    private Context context;
    private MeasureHelp view;

    public MeasureHelpPreseneter(MeasureHelp target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }
}
