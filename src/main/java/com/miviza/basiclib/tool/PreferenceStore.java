/*
 * Reads and writes string preferences through SpUtils, so SpUtils.build must have run before any
 * call.
 */
package com.miviza.basiclib.tool;

/** The app's preferences (SpUtils) under another name. */
public class PreferenceStore {

    /**
     * Returns null when the key is missing.
     */
    public static String getString(String key) {
        return SpUtils.getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return SpUtils.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SpUtils.put(key, value);
    }
}
