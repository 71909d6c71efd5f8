/*
 * Keeps the BindDevice screen together with its activity and context; its only method, bindDevice,
 * takes no arguments and has an empty body.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.BindDevice;
import com.miviza.basiclib.base.BasePreseneter;

public class BindDevicePreseneter  extends BasePreseneter {


    private BindDevice view;
    private Activity activity;
    private Context context;

    public BindDevicePreseneter(BindDevice view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void bindDevice() {

    }
}
