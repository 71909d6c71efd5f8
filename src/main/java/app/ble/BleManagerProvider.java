package app.ble;

import android.content.Context;

import cn.com.heaton.blelibrary.ble.a;

public class BleManagerProvider {
    static a bleManager;

    public static a getInstance(Context context, boolean isDebug) {
        // The first call's context and isDebug fix the shared instance; later arguments are
        // ignored.
        if (bleManager == null) {
            // configure and create the shared BLE instance once
            a.a_2 options = a.o();
            options.g(isDebug);
            options.j(isDebug);
            options.h("GHA_AndroidBLE");
            options.c(false);
            options.f(true);
            options.d(3);
            options.e(10000L);
            options.i(2000L);
            bleManager = options.a(context);

        }
        return bleManager;
    }
}
