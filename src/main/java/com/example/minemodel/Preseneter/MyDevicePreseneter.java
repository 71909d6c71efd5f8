/*
 * Forwards the blood and other tab selections of the MyDevice screen to the matching view
 * callbacks. It also opens the zxing CaptureActivity scanner through the base navigateTo helper,
 * with no extras.
 */
package com.example.minemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.MyDevice;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.tool.zxing.CaptureActivity;

public class MyDevicePreseneter extends BasePreseneter {
    private Activity activity;
    private Context context;
    private MyDevice view;

    public MyDevicePreseneter(MyDevice target, Activity activity, Context context) {
        this.view = target;
        this.activity = activity;
        this.context = context;
    }

    public void onBloodTabSelected(){
        view.onBloodTabShown();
    }
    public void onOtherTabSelected(){
        view.onOtherTabShown();
    }
    public void openScanner(){
        navigateTo(activity, CaptureActivity.class, context);
    }




}
