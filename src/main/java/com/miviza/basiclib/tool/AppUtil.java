package com.miviza.basiclib.tool;

import android.app.Activity;
import android.os.Process;

import com.miviza.basiclib.base.ActivityCollector;

/**
 * Quitting runs in a fixed order: screens first, process last.
 */
public class AppUtil {

    /** Quits the app: closes every screen, then ends the process. */
    public static void exit(Activity activity) {
        ActivityCollector.finishAll();
        activity.finish();
        // Nothing after this line runs, so any cleanup must happen before it.
        Process.killProcess(Process.myPid());
    }
}
