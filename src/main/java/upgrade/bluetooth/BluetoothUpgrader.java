/*
 * Runs a Bluetooth OTA firmware update through the BluetoothOta client and forwards its callbacks
 * to a ResultListener as DeviceStatus events. connect must be called before startUpdate, because
 * connect creates the BluetoothOta instance that startUpdate drives and attaches the listener
 * built in the constructor. startUpdate reads the whole file into memory and hands it to the
 * client in an OtaConfig. Connection changes, state changes and progress all flow back through
 * otaListener into postEvent.
 */
package upgrade.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

import app.ble.DeviceStatus;
import app.ble.Pair;
import app.ble.ResultListener;
import upgrade.bluetooth.ota.lib.core.client.BluetoothOta;
import upgrade.bluetooth.ota.lib.core.model.OtaConfig;
import upgrade.bluetooth.ota.lib.core.model.OtaState;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BluetoothUpgrader {

    protected ResultListener listener;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Filled only by the scan callback below, with devices that pass its name filter and whose
     * addresses are not yet listed.
     */
    private ArrayList<BluetoothDevice> scannedDevices = new ArrayList<>();

    private Context context;
    /**
     * Set from ota.isConnected() when the client reports STATE_CONNECTED; volatile, so a write
     * from a callback thread is visible to other threads.
     */
    private volatile boolean connected;
    private boolean debug = false;
    /**
     * Whole firmware image loaded by loadFirmware and passed to the OTA config.
     */
    private byte[] firmwareBytes;
    private BluetoothOta ota;
    /**
     * Rebuilt on each progress callback with the device address and percentage; the remaining
     * fields are zero.
     */
    public cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean otaProgress;
    public BluetoothOta.OtaListener otaListener;

    public BluetoothUpgrader(ResultListener listener, Context context) {
        otaListener = new BluetoothOta.OtaListener() {


            @Override
            public void onProgress(int progress) {

                log("B03蓝牙程序升级进度：" + progress);
                otaProgress = new cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean(ota.getDeviceAddress(), progress, 0f, 0f, 0, 0);

                postEvent(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_PRO, otaProgress));
            }


            @Override
            public void onOtaStateChanged(BluetoothOta ota, OtaState state) {
                log("Ota状态变化：" + ota.getDeviceAddress() + " " + state.getDescription());
                // SUCCESS, STARTED and STOPPED each map to their own event, and BUSY is only
                // logged. Every other state posts PRC_BLUETOOTH_UPDATE_FAIL with the state's
                // description.
                if (state == OtaState.SUCCESS) {
                    log("B03蓝牙程序升级成功");
                    postEvent(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_FINISH, null));
                } else if (state == OtaState.STARTED) {
                    log("B03蓝牙程序升级开始");
                    postEvent(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_START, null));
                } else if (state == OtaState.STOPPED) {
                    log("B03蓝牙程序升级停止");
                    postEvent(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_STOP, null));
                } else if (state == OtaState.BUSY) {
                    log("B03蓝牙程序升级繁忙");
                } else {
                    log("B03蓝牙程序升级失败:" + state.getDescription());
                    postEvent(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_FAIL, state.getDescription()));
                }
            }

            @Override
            public void onConnectionStateChanged(BluetoothOta ota, int connectState) {
                log("\n连接状态变化：" + ota.getDeviceAddress() + " " + connectState);
                // Only the three profile states shown post events; other values are ignored.
                if (connectState == BluetoothProfile.STATE_CONNECTED) {
                    connected = ota.isConnected();
                    postEvent(new Pair(DeviceStatus.CONNECTED, null));
                } else if (connectState == BluetoothProfile.STATE_CONNECTING) {
                    postEvent(new Pair(DeviceStatus.CONNECTTING, null));
                } else if (connectState == BluetoothProfile.STATE_DISCONNECTED) {
                    postEvent(new Pair(DeviceStatus.DISCONNECTED, null));
                }

            }
        };
        this.listener = listener;
        this.context = context;
        this.debug = false;
        // The adapter comes from the system BluetoothManager; connect needs it to resolve the MAC
        // address to a device.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
    }

    // 扫描回调,创建后未注册
    {
        new ScanCallback() {
            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                final BluetoothDevice device = result.getDevice();
                int rssi = result.getRssi();
                log("扫描到的设备：scan:" + device.getName() + " mac:" + device.getAddress() + " rssi:" + rssi);

                // Keeps only devices whose name is at least 10 characters long and starts with
                // Glucose. It also skips any device whose address, compared ignoring case, is
                // already in scannedDevices.
                if (device != null && device.getName() != null) {
                    if (device.getName().length() < 10)
                        return;
                    if (!device.getName().startsWith("Glucose"))
                        return;

                    //筛除重复的设备
                    if (scannedDevices.size() > 0) {
                        for (int i = 0; i < scannedDevices.size(); i++) {
                            if (scannedDevices.get(i).getAddress().equalsIgnoreCase(device.getAddress()))
                                return;
                        }
                    }
                    scannedDevices.add(device);
                }
            }

        };
    }

    private boolean loadFirmware(File file) {
        try {

            boolean exists = file.exists();
            if (!exists) {
                return false;
            }
            log("文件存在吗=" + exists + " 文件路径=" + file.getAbsolutePath());
            InputStream is = new FileInputStream(file);
            // The buffer size comes from available(), and a single read call fills it; a missing
            // file or any exception returns false.
            int length = is.available();
            log("文件大小=" + length);
            byte[] data = new byte[length];
            is.read(data);
            is.close();
            firmwareBytes = data;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void connect(String mac) {
        // Each call creates a new BluetoothOta client, replacing the one startUpdate will use.
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
        ota = new BluetoothOta(context);
        ota.setOtaListener(otaListener);
        ota.connect(device);
    }


    protected void postEvent(Pair pair) {
        // Events are dropped when no listener was given.
        if (listener != null) {
            listener.onResult(pair);
        }
    }

    protected void log(String data) {
        // Logging happens only after setDebug(true); the constructor starts with debug off.
        if (debug)
            Log.e("B03bluetoothUpdate", data);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }


    public void startUpdate(File file) {
        boolean result = loadFirmware(file);
        // When the file is missing or unreadable, PRC_BLUETOOTH_UPDATE_NOFILE is posted and OTA
        // never starts.
        if (!result) {
            log("升级文件不存在");
            postEvent(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_NOFILE, null));
            return;
        }
        OtaConfig config = new OtaConfig();
        config.setFirmware(firmwareBytes);
        // The whole image is sent from offset 0 with a timeout value of 120000; progress and the
        // result arrive through otaListener.
        config.setTimeout(120000);
        config.setOffset(0);
        ota.startOta(config);
    }


}
