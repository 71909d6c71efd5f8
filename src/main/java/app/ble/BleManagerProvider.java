/*
 * Builds one shared BLE manager from fixed options on the first call and returns that same
 * instance on every call after it.
 */
package app.ble;

import android.content.Context;

import cn.com.heaton.blelibrary.ble.Ble;

public class BleManagerProvider {
    static Ble bleManager;

    /**
     * Only the first call's context and isDebug flag take effect; later calls return the existing
     * instance and ignore their arguments.
     */
    public static Ble getInstance(Context context, boolean isDebug) {
        if (bleManager == null) {
            // configure and create the shared BLE instance once
            Ble.Options options = Ble.options();
            options.setLogBleEnable(isDebug);
            options.setThrowBleException(isDebug);
            options.setLogTAG("GHA_AndroidBLE");
            options.setAutoConnect(false);
            options.setIgnoreRepeat(true);
            options.setConnectFailedRetryCount(3);
            options.setConnectTimeout(10000L);
            options.setScanPeriod(2000L);
            bleManager = options.create(context);

        }
        return bleManager;
    }
}
