/*
 * Turns taps on the mine screen into page switches. Each open method passes the stored activity,
 * one target activity class and the stored context to the inherited navigateTo. Every method reads
 * the activity and context set by the constructor, and none of them reassigns those fields, so the
 * values given at construction are the ones used for every switch.
 */
package com.example.minemodel.FragmentPreseneter;

import android.app.Activity;
import android.content.Context;

import com.example.minemodel.Activity.AvatarsAndNick;
import com.example.minemodel.Activity.BrowsingHistory;
import com.example.minemodel.Activity.MyCollection;
import com.example.minemodel.Activity.MyDevice;
import com.example.minemodel.Activity.MyInfo;
import com.example.minemodel.Activity.MyOrder;
import com.example.minemodel.Activity.Setting;
import com.example.minemodel.MineFragment;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.Commodity;

import java.util.ArrayList;
import java.util.List;

public class MineFragmentPreseneter extends BasePreseneter {

    private MineFragment fragment;
    private Activity activity;
    private Context context;
    private List<Commodity> commodities = new ArrayList<Commodity>();

    public MineFragmentPreseneter(MineFragment fragment, Activity activity, Context context) {
        this.fragment = fragment;
        this.activity = activity;
        this.context = context;
    }

    /**
     * All seven open methods share this shape and differ only in the activity class handed to
     * navigateTo.
     */
    public void openAvatarsAndNick() {
        navigateTo(activity, AvatarsAndNick.class, context);
    }

    public void openMyCollection() {
        navigateTo(activity, MyCollection.class, context);
    }

    public void openMyDevice() {
        navigateTo(activity, MyDevice.class, context);
    }

    public void openBrowsingHistory() {
        navigateTo(activity, BrowsingHistory.class, context);
    }

    public void openMyOrder() {
        navigateTo(activity, MyOrder.class, context);
    }

    public void openSetting() {
        navigateTo(activity, Setting.class, context);
    }

    public void openMyInfo() {
        navigateTo(activity, MyInfo.class, context);
    }
}
