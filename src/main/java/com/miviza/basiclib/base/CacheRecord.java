package com.miviza.basiclib.base;

import android.content.Context;

/** Keeps the size of the app's cache as last recorded (0 once it has been cleared). */
public class CacheRecord {

    public static void save(Context context, long size) {
        // apply writes in the background. The size is stored under "size" in "cache_record".
        context.getSharedPreferences("cache_record", Context.MODE_PRIVATE).edit().putLong("size", size).apply();
    }
}
