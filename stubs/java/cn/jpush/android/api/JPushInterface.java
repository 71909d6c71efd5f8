package cn.jpush.android.api;

/**
 * Stand-in for the JPush SDK (not served): the debug switch only.
 */
public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }
}
