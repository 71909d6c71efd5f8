/*
 * Runs a Bluetooth firmware update through the Nordic DFU library and turns its progress callbacks
 * into Pair results for a single ResultListener. The constructor registers progressListener, and
 * release must later unregister it with the same context. Callers set the device address and a
 * file, then call startUpdate, or set only the address and call startDefaultUpdate, which uses
 * DfuIds.dfufile. Every callback is logged when debug is on, and most also send a DeviceStatus
 * pair to the listener.
 */
package cn.com.heaton.blelibrary.packaging.update.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import app.dfu.DfuIds;
import app.ble.DeviceStatus;
import app.ble.Pair;
import app.ble.ResultListener;

import java.io.File;
import java.util.ArrayList;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * 蓝牙程序升级工具类
 */

public class FirmwareUpdater {
    /**
     * Used both to register progressListener and to start the DFU service; release unregisters
     * against this same context.
     */
    public Context context;
    /**
     * May stay null; notifyListener then drops every result.
     */
    public ResultListener listener;
    /**
     * Derived from file in setFile; this is the zip path that startUpdate hands to the initiator.
     */
    public String filePath;
    private String deviceAddress;
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();
    public File file;
    public boolean debug;
    /**
     * Latest progress snapshot, replaced on each onProgressChanged; null until the first progress
     * event arrives.
     */
    public ProgressBean progress;

    public FirmwareUpdater(Context context) {
        this.context = context;
        // Field initializers run before the constructor body, so progressListener is already
        // non-null here even though it is declared further down.
        DfuServiceListenerHelper.registerProgressListener(context, progressListener);
    }

    /**
     * Without this call the listener stays registered against context after the update is over.
     */
    public void release() {
        DfuServiceListenerHelper.unregisterProgressListener(context, progressListener);
    }

    protected void notifyListener(Pair pair) {
        if (listener != null) {
            listener.onResult(pair);
        }
    }

    public void log(String message) {
        if (debug) {
            Log.d("蓝牙程序升级工具类", message);
        }
    }

    public FirmwareUpdater setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public FirmwareUpdater setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        return this;
    }

    /**
     * A null file throws NullPointerException at getAbsolutePath, so file and filePath are always
     * set together.
     */
    public FirmwareUpdater setFile(File file) {
        this.file = file;
        this.filePath = file.getAbsolutePath();
        return this;
    }

    public FirmwareUpdater setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    public FirmwareUpdater startUpdate() {

        // Needs setDeviceAddress and setFile to have been called first; the bond is not kept after
        // the update.
        DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(deviceAddress)
                .setKeepBond(false);
        dfuServiceInitiator.setDisableNotification(true);
        // Together with the disabled notification, the service runs without a visible notification
        // and not in the foreground.
        dfuServiceInitiator.setForeground(false);
        dfuServiceInitiator.setZip(filePath);
        // Requests an MTU of 512 for the transfer.
        dfuServiceInitiator.setMtu(512);
        // The controller returned by start is discarded, so the transfer cannot be paused or
        // aborted from here; results arrive only through progressListener.
        dfuServiceInitiator.start(context, DfuService.class);

        return this;
    }

    public FirmwareUpdater startDefaultUpdate() {

        DfuServiceInitiator dfuServiceInitiator = new DfuServiceInitiator(deviceAddress)
                .setKeepBond(false);
        dfuServiceInitiator.setDisableNotification(true);
        dfuServiceInitiator.setForeground(false);
        // Same settings as startUpdate except the zip, which comes from DfuIds.dfufile instead of
        // setFile, so only the device address needs to be set.
        dfuServiceInitiator.setZip(DfuIds.dfufile);
        dfuServiceInitiator.setMtu(512);
        dfuServiceInitiator.start(context, DfuService.class);

        return this;
    }

    /**
     * Extends the adapter so that only the overridden callbacks act; any others keep the adapter's
     * behaviour.
     */
    private DfuProgressListener progressListener = new DfuProgressListenerAdapter() {

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            //设备升级百分比显示
            log("进度onProgressChanged..." + "percent=" + percent
                    + "  speed=" + speed
                    + "  avgSpeed=" + avgSpeed
                    + "  currentPart=" + currentPart
                    + "  partsTotal=" + partsTotal);
            // A new bean is built for each event, so a listener that kept an earlier one still
            // sees that event's values.
            progress = new ProgressBean(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);
            notifyListener(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_PRO, progress));
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            //设备校验升级文件是否可用
            log("进度onFirmwareValidating..." + deviceAddress);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            //设备断开
            log("设备已断开..." + deviceAddress);
            // Sent with no payload and no device address, so the listener cannot tell which device
            // dropped.
            notifyListener(new Pair(DeviceStatus.DISCONNECTED, null));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            //设备升级完成
            log("升级完成..." + deviceAddress);
            notifyListener(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_FINISH, null));

        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            //设备升级取消
            log("升级取消..." + deviceAddress);
            // An abort is reported as FAIL, separately from the ERROR status used in onError.
            notifyListener(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_FAIL, null));
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            //设备升级出错
            log("升级错误..." + "error=" + error + "  errorType=" + errorType + "  message=" + message);
            // The only pair with a String payload; the error code and type reach the log only.
            notifyListener(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_ERROR, message));
        }

        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            //设备正在连接
            log("设备连接中..." + deviceAddress);
            notifyListener(new Pair(DeviceStatus.CONNECTTING, null));
        }


        @Override
        public void onDeviceConnected(final String deviceAddress) {
            //设备已连接
            log("设备已连接..." + deviceAddress);
            notifyListener(new Pair(DeviceStatus.CONNECTED, null));
        }


        // Logged only; the listener gets no status until onDfuProcessStarted.
        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            //准备开始升级
            log("正在开始升级..." + deviceAddress);
        }


        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            //开始升级
            log("开始升级..." + deviceAddress);
            notifyListener(new Pair(DeviceStatus.PRC_BLUETOOTH_UPDATE_START, null));

        }


        // Logged only, with no status sent to the listener.
        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            //设备进入升级模式
            log("进度onEnablingDfuMode..." + "开启BootLoader" + deviceAddress);

        }


        // Logged only; the listener hears of the drop in onDeviceDisconnected.
        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            //设备断开中
            log("设备断开中..." + deviceAddress);

        }
    };
}
