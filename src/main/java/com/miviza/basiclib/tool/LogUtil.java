/*
 * Writes messages to the Android log at debug level under the tag LogUtil.
 */
package com.miviza.basiclib.tool;

import android.util.Log;

public class LogUtil {

    public static void log(String message) {
        Log.d("LogUtil", message);
    }
}
