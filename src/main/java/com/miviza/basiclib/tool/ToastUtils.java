/*
 * Forwards to ToastUtil: show and showShort both give a short toast, and showLong a long one.
 */
package com.miviza.basiclib.tool;

/** ToastUtil under another name. */
public class ToastUtils {

    public static void show(String text) {
        ToastUtil.show(text);
    }

    public static void showShort(String text) {
        ToastUtil.showShort(text);
    }

    public static void showLong(String text) {
        ToastUtil.showLong(text);
    }
}
