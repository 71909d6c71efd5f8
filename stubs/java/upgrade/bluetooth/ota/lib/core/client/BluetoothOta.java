package upgrade.bluetooth.ota.lib.core.client;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import upgrade.bluetooth.ota.lib.core.model.OtaConfig;
import upgrade.bluetooth.ota.lib.core.model.OtaState;

/**
 * Stand-in for the vendor OTA client of B03 meters (not served). connect() links to the device on
 * a background thread; startOta() sends the image from its offset in 244-byte blocks, reporting
 * progress, and ends in SUCCESS, or in a failure state when not connected or the image is empty.
 */
public class BluetoothOta {
    private static final int BLOCK = 244;
    private OtaListener listener;
    private volatile BluetoothDevice device;
    private volatile boolean connected;
    private volatile boolean running;

    public BluetoothOta(Context context) {
    }

    public void setOtaListener(OtaListener listener) {
        this.listener = listener;
    }

    public void connect(final BluetoothDevice device) {
        this.device = device;
        new Thread(() -> {
            listener.onConnectionStateChanged(this, BluetoothProfile.STATE_CONNECTING);
            pause(200);
            connected = true;
            listener.onConnectionStateChanged(this, BluetoothProfile.STATE_CONNECTED);
        }, "ota").start();
    }

    public String getDeviceAddress() {
        return device == null ? null : device.getAddress();
    }

    public boolean isConnected() {
        return connected;
    }

    public void startOta(final OtaConfig config) {
        if (running) {
            listener.onOtaStateChanged(this, OtaState.BUSY);
            return;
        }
        if (!connected) {
            listener.onOtaStateChanged(this, OtaState.NOT_CONNECTED);
            return;
        }
        final byte[] image = config.firmware;
        if (image == null || image.length == 0 || config.offset < 0 || config.offset >= image.length) {
            listener.onOtaStateChanged(this, OtaState.FIRMWARE_INVALID);
            return;
        }
        running = true;
        new Thread(() -> {
            listener.onOtaStateChanged(this, OtaState.STARTED);
            int lastPercent = -1;
            for (int sent = config.offset; sent < image.length; ) {
                sent = Math.min(image.length, sent + BLOCK);
                int percent = (int) (100L * sent / image.length);
                if (percent != lastPercent) {
                    listener.onProgress(percent);
                    lastPercent = percent;
                }
                pause(5);
            }
            running = false;
            listener.onOtaStateChanged(this, OtaState.SUCCESS);
        }, "ota").start();
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    public interface OtaListener {
        void onProgress(int progress);

        void onOtaStateChanged(BluetoothOta ota, OtaState state);

        void onConnectionStateChanged(BluetoothOta ota, int state);
    }
}
