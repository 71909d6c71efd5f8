package cn.com.heaton.blelibrary.ble;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the BLE library's manager (BleLib "Ble", obfuscated a), not served. The radio is
 * simulated: a scan finds the simulated meters of SimMeter, connecting discovers their GATT
 * service, writes go to the meter and its answers come back as notifications. Callbacks arrive on
 * one background "radio" thread, in order.
 */
public class a<T extends cn.com.heaton.blelibrary.ble.h.a> {
    private static a<?> instance;
    private final Object locker = new Object();
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ble-radio");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean scanning;
    private volatile cn.com.heaton.blelibrary.ble.f.g_2<T> scanCallback;
    private final List<T> connected = new CopyOnWriteArrayList<>();
    private final Map<String, cn.com.heaton.blelibrary.ble.f.a<T>> connectCallbacks = new ConcurrentHashMap<>();
    private final Map<String, cn.com.heaton.blelibrary.ble.f.c<T>> notifyCallbacks = new ConcurrentHashMap<>();

    /** options() */
    public static a_2 o() {
        return new a_2();
    }

    /** getInstance() */
    @SuppressWarnings("unchecked")
    public static <T extends cn.com.heaton.blelibrary.ble.h.a> a<T> k() {
        return (a<T>) instance;
    }

    /** isScanning */
    public boolean n() {
        return scanning;
    }

    /** startScan: each simulated meter in range is reported once, 300 ms apart. */
    @SuppressWarnings("unchecked")
    public void q(cn.com.heaton.blelibrary.ble.f.g_2<T> callback) {
        scanning = true;
        scanCallback = callback;
        callback.p();
        int i = 0;
        for (final SimMeter meter : SimMeter.ALL) {
            later(++i * 300L, () -> {
                if (scanning && scanCallback == callback) {
                    callback.m((T) meter.device, meter.rssi, meter.advertisement());
                }
            });
        }
    }

    /** stopScan */
    public void r() {
        if (scanning) {
            scanning = false;
            if (scanCallback != null) {
                scanCallback.q();
            }
        }
    }

    /** getLocker */
    public Object l() {
        return locker;
    }

    /** connect: after a short while the link is up and the meter's service is discovered. */
    public void b(final T device, final cn.com.heaton.blelibrary.ble.f.a<T> callback) {
        final SimMeter meter = SimMeter.find(device.a());
        connectCallbacks.put(device.a(), callback);
        device.setState(cn.com.heaton.blelibrary.ble.h.a.CONNECTING);
        later(200, () -> {
            if (!device.h()) {
                return;
            }
            if (meter == null) {
                device.setState(cn.com.heaton.blelibrary.ble.h.a.DISCONNECTED);
                callback.b(device, 2523);
                return;
            }
            device.setState(cn.com.heaton.blelibrary.ble.h.a.CONNECTED);
            connected.add(device);
            meter.connect(this);
            callback.d(device);
            callback.e(device);
            callback.f(device, meter.services());
        });
    }

    /** cancelConnecting */
    public void a(T device) {
        if (device.h()) {
            device.setState(cn.com.heaton.blelibrary.ble.h.a.DISCONNECTED);
            cn.com.heaton.blelibrary.ble.f.a<T> callback = connectCallbacks.get(device.a());
            if (callback != null) {
                later(0, () -> callback.a(device));
            }
        }
    }

    /** disconnect: the state changes at once, the callback follows. */
    public void e(final T device) {
        if (device.i()) {
            return;
        }
        device.setState(cn.com.heaton.blelibrary.ble.h.a.DISCONNECTED);
        connected.remove(device);
        notifyCallbacks.remove(device.a());
        SimMeter meter = SimMeter.find(device.a());
        if (meter != null) {
            meter.disconnect();
        }
        final cn.com.heaton.blelibrary.ble.f.a<T> callback = connectCallbacks.remove(device.a());
        if (callback != null) {
            later(0, () -> callback.d(device));
        }
    }

    /** disconnectAll */
    public void f() {
        for (T device : connected) {
            e(device);
        }
    }

    /** getConnectedDevices */
    public List<T> i() {
        return connected;
    }

    /** enableNotifyByUuid */
    public void g(final T device, boolean enable, UUID service, UUID characteristic,
                  final cn.com.heaton.blelibrary.ble.f.c<T> callback) {
        if (!enable) {
            notifyCallbacks.remove(device.a());
            later(0, () -> callback.b(device));
            return;
        }
        notifyCallbacks.put(device.a(), callback);
        later(50, () -> callback.c(device));
    }

    /** setMTU: the meter accepts up to 512. */
    public void p(String address, final int mtu, final cn.com.heaton.blelibrary.ble.f.b<T> callback) {
        for (final T device : connected) {
            if (device.a().equalsIgnoreCase(address)) {
                later(20, () -> callback.a(device, Math.min(mtu, 512), 0));
            }
        }
    }

    /** writeByUuid: the frame goes to the meter, which answers by notification. */
    public void s(final T device, byte[] data, UUID service, UUID characteristic,
                  final cn.com.heaton.blelibrary.ble.f.h_2<T> callback) {
        SimMeter meter = SimMeter.find(device.a());
        if (!device.g() || meter == null) {
            later(0, () -> callback.a(device, 133));
            return;
        }
        meter.receive(data.clone());
        later(0, () -> callback.b(device, meter.writeCharacteristic));
    }

    /**
     * Delivers the meter's next frame after delayMs, if its device is still connected and
     * subscribed; only then is the meter's following frame scheduled.
     */
    @SuppressWarnings("unchecked")
    void notifyLater(final SimMeter meter, final byte[] value, long delayMs) {
        later(delayMs, () -> {
            if (!meter.take(value)) {
                return;
            }
            cn.com.heaton.blelibrary.ble.f.c<T> callback = notifyCallbacks.get(meter.device.a());
            if (callback != null && meter.device.g()) {
                meter.notifyCharacteristic.setValue(value);
                callback.a((T) meter.device, meter.notifyCharacteristic);
            }
            meter.sendNext();
        });
    }

    private void later(long delayMs, Runnable task) {
        radio.schedule(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Stand-in for BleLib's Ble.Options (obfuscated a.a_2): the settings are taken and not used.
     */
    public static class a_2 {
        /** logBleEnable */
        public a_2 g(boolean enable) {
            return this;
        }

        /** throwBleException */
        public a_2 j(boolean enable) {
            return this;
        }

        /** logTAG */
        public a_2 h(String tag) {
            return this;
        }

        /** autoConnect */
        public a_2 c(boolean enable) {
            return this;
        }

        /** ignoreRepeat */
        public a_2 f(boolean enable) {
            return this;
        }

        /** connectFailedRetryCount */
        public a_2 d(int count) {
            return this;
        }

        /** connectTimeout */
        public a_2 e(long timeout) {
            return this;
        }

        /** scanPeriod */
        public a_2 i(long period) {
            return this;
        }

        /** create */
        public a a(Context context) {
            synchronized (a.class) {
                if (instance == null) {
                    instance = new a<>();
                }
                return instance;
            }
        }
    }
}
