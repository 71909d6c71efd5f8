/*
 * Opens the Message screen in one of two modes: each method puts an int under "key" in a Bundle
 * and starts the screen through navigateToWithBundle. openNotifications passes 1 and openAlerts
 * passes 2.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.example.homemodel.Activity.MeaasgeLayout;
import com.example.homemodel.Activity.Message;
import com.miviza.basiclib.base.BasePreseneter;

public class MessageLayoutPreneter extends BasePreseneter {
    private MeaasgeLayout view;
    private Activity activity;
    private Context context;

    public MessageLayoutPreneter(MeaasgeLayout view, Activity activity, Context context) {
        this.view = view;
        this.activity = activity;
        this.context = context;
    }

    public void openNotifications() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 1);
        navigateToWithBundle(activity, Message.class, context, bundle);
    }

    public void openAlerts() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 2);
        navigateToWithBundle(activity, Message.class, context, bundle);
    }
}
