/*
 * Declares the controls a device upgrade exposes: choosing a device, configuring, starting,
 * pausing, stopping or cancelling, debug logging and 0–100 progress.
 */
package app.ble;

import app.device.bean.RssiDevice;

import java.util.Map;

/**
 * 设备升级控制器
 */
public interface UpgradeController {

    void cancel();

    /**
     * 配置升级参数
     *
     * @param parameters 升级参数
     */
    void config(Map<String, Object> parameters);

    /**
     * 进度:0~100
     */
    int getProgress();

    void pause();

    void selectDevice(RssiDevice device);

    void setDebug(boolean debug);

    void start();

    void stop();

}
