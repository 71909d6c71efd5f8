package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for the JPush/JCore collection consent switch (not served): keeps the last value.
 */
public class JCollectionAuth {
    public static volatile boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
