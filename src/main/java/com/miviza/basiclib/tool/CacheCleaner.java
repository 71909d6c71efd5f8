package com.miviza.basiclib.tool;

import android.content.Context;

import java.io.File;

/** Clears the app's caches: the cache dirs and the object cache (the cached account with it). */
public class CacheCleaner {

    public static void clearAll(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        ObjectCache.clear();
    }

    static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
