/*
 * Builds one fixed command frame for a finger test, sends it and waits for the device's answer. A
 * successful reply with command 07 becomes MeasureData posted as PRC_TEST, and any other command
 * is posted as ERR_EXEC. A stop request, missing reply or unsuccessful reply ends the work without
 * posting.
 */
package app.ble;

import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import android.content.Context;

import app.device.bean.MeasureData;
import app.protocol.ProtocolFrame;
import app.util.ByteCodec;
import app.util.HexUtils;

import java.io.IOException;
import java.util.Map;

/**
 * 发送07命令并等待设备返回测试结果
 */
public class FingerTestTask extends AbstractWorker {
    public FingerTestTask(ResultListener listener, Context context) {
        super(listener, context);
    }

    @Override
    public void doWork() throws IOException, InterruptedException {
        super.doWork();
        ProtocolFrame frame = new ProtocolFrame();
        String command = "01";
        byte[] commandByte = ByteUtils.hexStr2Bytes(command);

        byte[] versionByte = ByteCodec.encodeBytes(0);

        // The payload is the sub-command bytes followed by the encoded zero.
        byte[] dataByte = new byte[commandByte.length + versionByte.length];
        System.arraycopy(commandByte, 0, dataByte, 0, commandByte.length);
        int startSrcPos = commandByte.length;
        System.arraycopy(versionByte, 0, dataByte, startSrcPos, versionByte.length);
        startSrcPos += versionByte.length;
        // After both copies startSrcPos equals the payload length, which the frame carries as hex.
        frame.setDataLength(HexUtils.decimalToHex(Integer.toString(startSrcPos)));
        if(isStopped()) return;
        frame.setData(dataByte);
        byte[] sendData = frame.buildFrame("07");
        if(isStopped()) return;

        // Blocks up to 65,000 ms for the device's reply.
        ProtocolFrame receive = sendAndWaitTimeout(sendData, 65000L);
        if(isStopped()){
            return;
        }
        if (receive == null || !receive.isSuccess()) {
            return;
        }

        log("收到的数据="+receive.toString());
        if(receive.getCmd().equalsIgnoreCase("07")){
            MeasureData measureData = parseChipStatus(receive);
            postEvent(new Pair(DeviceStatus.PRC_TEST, measureData));
        }else {
            log("收到的命令不是命令7="+receive.getCmd());
            postEvent(new Pair(DeviceStatus.ERR_EXEC, null));
        }
    }

    /**
     * No parameters are read; the payload is fixed.
     */
    @Override
    public void config(Map<String, Object> param) {

    }
}
