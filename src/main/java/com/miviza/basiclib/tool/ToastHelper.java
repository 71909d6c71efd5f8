package com.miviza.basiclib.tool;

/** ToastUtil under another name. */
public class ToastHelper {

    /**
     * Short duration, on the application context.
     */
    public static void show(String text) {
        ToastUtil.show(text);
    }
}
