/*
 * A static registry of live BaseActivity instances that BaseActivity fills in onCreate and empties
 * in onDestroy; finishAll closes every one that is not already finishing.
 */
package com.miviza.basiclib.base;

import java.util.ArrayList;
import java.util.List;

/** The open screens (every BaseActivity between onCreate and onDestroy). */
public class ActivityCollector {

    private static final List<BaseActivity> activities = new ArrayList<>();

    public static void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activities.remove(activity);
    }

    public static List<BaseActivity> getActivities() {
        return activities;
    }

    public static void finishAll() {
        // The loop runs over a copy so that removeActivity calls made while screens close cannot
        // disturb it.
        for (BaseActivity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
