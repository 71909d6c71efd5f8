/*
 * Checks for null or zero-length strings with TextUtils.isEmpty.
 */
package com.miviza.basiclib.tool;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
