package com.miviza.basiclib.tool;

/** The app's preferences (SpUtils) under another name. */
public class PrefUtil {

    /**
     * False when the key is missing. SpUtils must be built first.
     */
    public static boolean getBoolean(String key) {
        return SpUtils.getBoolean(key);
    }
}
