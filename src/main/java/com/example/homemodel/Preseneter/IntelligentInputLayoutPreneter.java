/*
 * Navigation for the glucose input choice: openManualInput opens the manual input form and
 * openScanner opens the zxing CaptureActivity scanner, both through the base navigateTo with the
 * stored activity and context.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.IntelligentInputLayout;
import com.example.homemodel.Activity.ManualInputLayout;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.tool.zxing.CaptureActivity;

public class IntelligentInputLayoutPreneter extends BasePreseneter {
    private IntelligentInputLayout view;
    private Activity activity;
    private Context context;

    public IntelligentInputLayoutPreneter(IntelligentInputLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void openManualInput() {
        navigateTo(activity, ManualInputLayout.class, context);
    }

    public void openScanner() {
        navigateTo(activity, CaptureActivity.class, context);
    }
}
