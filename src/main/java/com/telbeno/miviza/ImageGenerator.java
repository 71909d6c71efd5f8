package com.telbeno.miviza;

import android.content.Context;

import java.io.File;

import app.util.NameStore;

/**
 * The user's name picture for the meter, as a file (drawn by NameStore).
 */
public class ImageGenerator {
    public static File generate(Context context, String userName) {
        NameStore.save(context, userName);
        // The file name comes from NameStore.FILE, inside the app's private files directory.
        return new File(context.getFilesDir(), NameStore.FILE);
    }
}
