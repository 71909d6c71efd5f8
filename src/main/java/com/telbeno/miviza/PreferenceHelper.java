package com.telbeno.miviza;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the settings the Flutter side stores (shared_preferences keeps them in
 * "FlutterSharedPreferences" under "flutter." + key), e.g. "accept_privacy".
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // The application context is used so the helper holds no activity.
        preferences = context.getApplicationContext().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        // Each call makes a new helper, but they all read the same preferences file.
        return new PreferenceHelper(context);
    }

    /** The stored text, or null when absent or not text. */
    public String getString(String key) {
        // getAll() avoids the ClassCastException that getString throws when the key holds another
        // type.
        Object value = preferences.getAll().get("flutter." + key);
        return value instanceof String ? (String) value : null;
    }
}
