package com.miviza.basiclib.tool;

import android.widget.Toast;

import com.miviza.basiclib.base.AppCache;

/** Toasts on the application context. ToastUtils and ToastHelper are other names for it. */
public class ToastUtil {

    public static void show(String text) {
        showShort(text);
    }

    public static void showToast(String text) {
        showShort(text);
    }

    /**
     * On the application context, so the toast can outlive the screen that asked for it.
     */
    public static void showShort(String text) {
        // Call from a thread with a Looper, normally the main thread; makeText needs one.
        Toast.makeText(AppCache.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppCache.getInstance().getContext(), text, Toast.LENGTH_LONG).show();
    }
}
