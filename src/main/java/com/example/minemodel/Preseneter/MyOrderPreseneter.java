/*
 * Keeps the MyOrder view together with its activity and context for BasePreseneter. It has no
 * methods beyond the constructor.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.MyOrder;
import com.miviza.basiclib.base.BasePreseneter;

public class MyOrderPreseneter extends BasePreseneter {

    private Activity activity;
    private Context context;
    private MyOrder view;
    public MyOrderPreseneter(MyOrder target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }
}
