package cn.com.heaton.blelibrary.packaging.update.bluetooth;

import android.app.Activity;

import com.telbeno.miviza.MainActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The Nordic DFU service that FirmwareUpdater starts to update the meter's Bluetooth chip.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // Tapping the DFU progress notification opens MainActivity.
        return MainActivity.class;
    }
}
