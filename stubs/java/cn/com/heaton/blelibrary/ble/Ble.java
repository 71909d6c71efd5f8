package cn.com.heaton.blelibrary.ble;

import android.content.Context;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the BLE library's manager, Ble, not served. The radio is
 * simulated: a scan finds the simulated meters of SimMeter, connecting discovers their GATT
 * service, writes go to the meter and its answers come back as notifications. Callbacks arrive on
 * one background "radio" thread, in order.
 */
public class Ble<T extends BleDevice> {
    private static Ble<?> instance;
    private final Object locker = new Object();
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ble-radio");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean scanning;
    private volatile BleScanCallback<T> scanCallback;
    private final List<T> connected = new CopyOnWriteArrayList<>();
    private final Map<String, BleConnectCallback<T>> connectCallbacks = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyCallback<T>> notifyCallbacks = new ConcurrentHashMap<>();

    public static Options options() {
        return new Options();
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) instance;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** Each simulated meter in range is reported once, 300 ms apart. */
    @SuppressWarnings("unchecked")
    public void startScan(BleScanCallback<T> callback) {
        // Nothing here ends the scan on its own, because the scan period set through Options is
        // ignored: only stopScan clears the flag and calls onStop. The library instead stops a
        // scan and reports onStop once its scan period has passed.
        scanning = true;
        scanCallback = callback;
        callback.onStart();
        int i = 0;
        for (final SimMeter meter : SimMeter.ALL) {
            later(++i * 300L, () -> {
                if (scanning && scanCallback == callback) {
                    callback.onLeScan((T) meter.device, meter.rssi, meter.advertisement());
                }
            });
        }
    }

    public void stopScan() {
        if (scanning) {
            scanning = false;
            if (scanCallback != null) {
                scanCallback.onStop();
            }
        }
    }

    public Object getLocker() {
        return locker;
    }

    /** After a short while the link is up and the meter's service is discovered. */
    public void connect(final T device, final BleConnectCallback<T> callback) {
        final SimMeter meter = SimMeter.find(device.getBleAddress());
        connectCallbacks.put(device.getBleAddress(), callback);
        device.setState(BleDevice.CONNECTING);
        later(200, () -> {
            if (!device.isConnecting()) {
                return;
            }
            if (meter == null) {
                device.setState(BleDevice.DISCONNECTED);
                callback.onConnectException(device, 2523);
                return;
            }
            device.setState(BleDevice.CONNECTED);
            connected.add(device);
            meter.connect(this);
            callback.onConnectionChanged(device);
            callback.onReady(device);
            callback.onServicesDiscovered(device, meter.services());
        });
    }

    public void cancelConnecting(T device) {
        if (device.isConnecting()) {
            device.setState(BleDevice.DISCONNECTED);
            BleConnectCallback<T> callback = connectCallbacks.get(device.getBleAddress());
            if (callback != null) {
                later(0, () -> callback.onConnectCancel(device));
            }
        }
    }

    /** The state changes at once, the callback follows. */
    public void disconnect(final T device) {
        if (device.isDisconnected()) {
            return;
        }
        device.setState(BleDevice.DISCONNECTED);
        connected.remove(device);
        notifyCallbacks.remove(device.getBleAddress());
        SimMeter meter = SimMeter.find(device.getBleAddress());
        if (meter != null) {
            meter.disconnect();
        }
        final BleConnectCallback<T> callback = connectCallbacks.remove(device.getBleAddress());
        if (callback != null) {
            later(0, () -> callback.onConnectionChanged(device));
        }
    }

    public void disconnectAll() {
        for (T device : connected) {
            disconnect(device);
        }
    }

    public List<T> getConnectedDevices() {
        return connected;
    }

    public void enableNotifyByUuid(final T device, boolean enable, UUID service, UUID characteristic,
                  final BleNotifyCallback<T> callback) {
        if (!enable) {
            notifyCallbacks.remove(device.getBleAddress());
            later(0, () -> callback.onNotifyCanceled(device));
            return;
        }
        notifyCallbacks.put(device.getBleAddress(), callback);
        later(50, () -> callback.onNotifySuccess(device));
    }

    /** The meter accepts up to 512. */
    public void setMTU(String address, final int mtu, final BleMtuCallback<T> callback) {
        for (final T device : connected) {
            if (device.getBleAddress().equalsIgnoreCase(address)) {
                later(20, () -> callback.onMtuChanged(device, Math.min(mtu, 512), 0));
            }
        }
    }

    /** The frame goes to the meter, which answers by notification. */
    public void writeByUuid(final T device, byte[] data, UUID service, UUID characteristic,
                  final BleWriteCallback<T> callback) {
        SimMeter meter = SimMeter.find(device.getBleAddress());
        if (!device.isConnected() || meter == null) {
            later(0, () -> callback.onWriteFailed(device, 133));
            return;
        }
        meter.receive(data.clone());
        later(0, () -> callback.onWriteSuccess(device, meter.writeCharacteristic));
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
            BleNotifyCallback<T> callback = notifyCallbacks.get(meter.device.getBleAddress());
            if (callback != null && meter.device.isConnected()) {
                meter.notifyCharacteristic.setValue(value);
                callback.onChanged((T) meter.device, meter.notifyCharacteristic);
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
     * Stand-in for the BLE library's Ble.Options: the settings are taken and not used.
     */
    public static class Options {
        public Options setLogBleEnable(boolean enable) {
            return this;
        }

        public Options setThrowBleException(boolean enable) {
            return this;
        }

        public Options setLogTAG(String tag) {
            return this;
        }

        public Options setAutoConnect(boolean enable) {
            return this;
        }

        public Options setIgnoreRepeat(boolean enable) {
            return this;
        }

        public Options setConnectFailedRetryCount(int count) {
            return this;
        }

        public Options setConnectTimeout(long timeout) {
            return this;
        }

        public Options setScanPeriod(long period) {
            return this;
        }

        public Ble create(Context context) {
            synchronized (Ble.class) {
                if (instance == null) {
                    instance = new Ble<>();
                }
                return instance;
            }
        }
    }
}
