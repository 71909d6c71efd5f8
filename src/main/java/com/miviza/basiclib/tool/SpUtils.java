/*
 * Wraps one private SharedPreferences file held in a static field. An instance is used only at
 * start-up: setName then build open the file, and after that the static put and get methods use
 * it. Calling any of them before build throws NullPointerException.
 */
package com.miviza.basiclib.tool;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file, named once at start-up ("ghalife"). PrefUtil and PreferenceStore
 * are other names for the same file.
 */
public class SpUtils {

    private static SharedPreferences preferences;
    private final Application application;
    private String name;

    public SpUtils(Application application) {
        this.application = application;
    }

    public SpUtils setName(String name) {
        this.name = name;
        return this;
    }

    public SpUtils build() {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = application.getSharedPreferences(name, Context.MODE_PRIVATE);
        return this;
    }

    public static void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }
}
