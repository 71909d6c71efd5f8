/*
 * Upgrades device firmware over the worker's send-and-wait link. For command 08 it first writes an
 * authorization payload with command 0C, resending until the device answers 01. It then splits the
 * file into payloadSize packets and sends them in batches of ten. config must run before doWork,
 * because it sets the command code, authorization code, MD5 and file that doWork reads. Each batch
 * reply steers the loop: 00 resends the batch, 01 moves on, 02 restarts from the first packet, and
 * anything else ends with ERR_UPDATE; start, progress and final status reach the listener through
 * postEvent.
 */
package app.ble;

import android.content.Context;
import android.text.TextUtils;

import app.protocol.ProtocolFrame;
import app.util.HexUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 程序升级
 */
public class FirmwareUpgrader extends AbstractWorker{
    /**
     * 升级命令码("08"或"09")
     */
    private String updateType;
    /**
     * 刷包所用的授权码
     */
    private String authorizationCode;
    /**
     * MD5 string appended to the authorization code for protocol versions 0300 and 0301; it is set
     * only for upgrade type 1.
     */
    private String md5;
    /**
     * 要刷入的程序文件
     */
    private File updateFile;

    public FirmwareUpgrader(ResultListener listener, Context context) {
        super(listener, context);
    }
    @Override
    public void doWork() throws IOException, InterruptedException {
        super.doWork();

        // Start time in milliseconds; the final PRC_UPDATE event carries the elapsed whole seconds
        // computed from it.
        long utime=System.currentTimeMillis();

        ProtocolFrame protocolFrame = new ProtocolFrame();
        byte[] authorizationBytes=null;
        Pair result;
        postEvent(new Pair(DeviceStatus.PRC_UPDATESTART, null));
        log("鉴权码="+this.authorizationCode+"  MD5="+md5+"  Ver="+this.protocolVersion);
        // Without a protocol version nothing is sent, and the result is PRC_VERERROR.
        if (this.protocolVersion == null) {
            result = new Pair(DeviceStatus.PRC_VERERROR, null);
        } else {
            //命令08需先用命令0x0C写入鉴权码
            if (updateType=="08"){
                //协议版本0300和0301需同时写入鉴权码和MD5
                if("0300".equalsIgnoreCase(this.protocolVersion)||"0301".equalsIgnoreCase(this.protocolVersion)){
                    // For versions 0300 and 0301 the payload is the code's bytes followed by the
                    // MD5's bytes, in the platform default charset.
                    authorizationBytes = (authorizationCode+md5).getBytes();
                    log("升级写入鉴权码="+this.authorizationCode+"  MD5="+md5+" Ver="+this.protocolVersion);
                }else {
                    authorizationBytes = authorizationCode.getBytes();
                    log("升级写入鉴权码="+this.authorizationCode+" Ver="+this.protocolVersion);
                }
                protocolFrame.setDataLength(HexUtils.decimalToHex(Integer.toString(authorizationBytes.length)));
                protocolFrame.setData(authorizationBytes);
                byte[] authorizationFrame = protocolFrame.buildFrame("0c");
                // Resends the same 0C frame until the status at index 1 of the parsed reply is 01.
                // A null reply, a frame not marked successful, or a stop returns without posting
                // any final event.
                while (true) {
                    if(isStopped()) return;
                    log("命令0C");
                    protocolFrame = sendAndWait(authorizationFrame);
                    if (isStopped()) return;
                    if(protocolFrame != null){
                        if(protocolFrame.isSuccess()){
                            List<String> devRespond = parseRawDeviceStatus(protocolFrame);
                            //设备返回01前一直重发
                            if ("01".equals(devRespond.get(1))) {
                                protocolFrame.setSuccess(false);
                                break;
                            }
                        }else{
                            return;
                        }
                    }else {
                        return;
                    }
                }
            }
            // If no file was set, this 1-byte placeholder is what gets split and sent; if reading
            // fails, ERR_UPDATE_NO_FILE ends the work.
            byte[] updateFileBytes = new byte[1];
            long updateLength = 0;
            try {
                if (this.updateFile != null) {
                    log("程序文件路径"+updateFile+updateFile.getAbsolutePath());
                    FileInputStream fis = new FileInputStream(this.updateFile);
                    // The byte count comes from available(), and one read call fills the array.
                    updateLength = fis.available();
                    log("长度"+updateLength);
                    updateFileBytes = new byte[(int) updateLength];
                    fis.read(updateFileBytes, 0, (int) updateLength);
                    log("升级文件字节数="+updateLength);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure opening or reading the file posts ERR_UPDATE_NO_FILE and returns,
                // skipping the final event below.
                result = new Pair(DeviceStatus.ERR_UPDATE_NO_FILE, null);
                postEvent(result);
                return;
            }

            //数据分包
            int sum = (updateFileBytes.length - 1)/ payloadSize +1;
            int last = (updateFileBytes.length - 1)%payloadSize + 1;
            // sumTimes is the progress divisor and lastTimes the size of a final partial batch.
            // For sum = 25 they are 3 and 5, so batches go out at packets 10, 20 and 25 with
            // progress 33, 66 and then 100.
            int sumTimes = sum/10 + 1;
            int lastTimes = sum%10;
            int start = 0;
            int times = 0;
            byte[] dataSeg = new byte[payloadSize];
            ArrayList<byte[]> protocolBytes = new ArrayList<byte[]>(10);
            int lastProcess = 0;
            for (int i = 1; i <= sum; i++) {
                if(isStopped()) return;
                protocolFrame = new ProtocolFrame();
                // Packet number and total are written as lowercase hex strings, so packet 26 of 30
                // becomes 1a of 1e.
                protocolFrame.setPack(Integer.toHexString(i));
                protocolFrame.setMaxPack(Integer.toHexString(sum));
                if (i == sum) {
                    dataSeg = new byte[last];
                } else {
                    dataSeg = new byte[payloadSize];
                }

                // start tracks the file offset: each full packet advances it by payloadSize, and
                // the last packet copies exactly last bytes, so the copies end at the file's end.
                System.arraycopy(updateFileBytes, start, dataSeg, 0, dataSeg.length);
                start+=dataSeg.length;
                protocolFrame.setDataLength(Integer.toHexString(dataSeg.length));
                protocolFrame.setData(dataSeg);
                //加入待发送的包
                protocolBytes.add(protocolFrame.buildFrame(updateType));
                // A batch is flushed at every tenth packet and at the final packet, which may
                // leave fewer than ten frames.
                if (i % 10 == 0||i == sum) {
                    while(true){
                        if(isStopped()) return;
                        times++;
                        // Every pass, including a resend, increments times; the final batch always
                        // reports 100.
                        int process = times*100/sumTimes;
                        if(i == sum){
                            process = 100;
                        }
                        log("总包数="+sum+" 发送的包号="+(i==sum?(i-lastTimes+1):(i-9))+"-"+i+" 发送进度="+process);
                        // Progress events are posted only when the value changes.
                        if(lastProcess != process){
                            postEvent(new Pair(DeviceStatus.PRC_UPDATE_PRO,process));
                            lastProcess = process;
                        }

                        // Sends every frame of the current batch and returns the device's reply
                        // frame.
                        protocolFrame = sendPackets(protocolBytes);

                        //依据返回值判断：00-重发，01-继续，02-从头开始发送
                        if(isStopped()) return;
                        if(protocolFrame != null){
                            if(protocolFrame.isSuccess()) {
                                List<String> devRespond = parseRawDeviceStatus(protocolFrame);
                                if("00".equals(devRespond.get(1))){
                                    continue;
                                }else if("01".equals(devRespond.get(1))){
                                    protocolFrame.setSuccess(false);
                                    protocolBytes.clear();
                                    break;
                                }else if("02".equals(devRespond.get(1))){
                                    protocolFrame.setSuccess(false);
                                    protocolBytes.clear();
                                    // Rewinds everything: i becomes 1 after the for loop's
                                    // increment and start returns to 0, so the whole file is
                                    // rebuilt and resent.
                                    times = 0;
                                    lastProcess = 0;
                                    i=0;
                                    start = 0;
                                    break;
                                }else{
                                    // Any other status code aborts the upgrade with ERR_UPDATE.
                                    result = new Pair(DeviceStatus.ERR_UPDATE, null);
                                    postEvent(result);
                                    return;
                                }
                            } else {
                                return;
                            }
                        }else{
                            return;
                        }
                    }
                    protocolBytes.clear();
                }
            }

            //该文件发送结束
            long diff = System.currentTimeMillis()-utime;
            // Integer division truncates to whole seconds, so 83450 ms gives 83.
            diff /=1000;

            log("程序升级完成，发送数据成功,用时="+diff);
            result = new Pair(DeviceStatus.PRC_UPDATE, diff);
        }
        // Reached only with PRC_VERERROR or PRC_UPDATE; the early returns above skip it.
        postEvent(result);
    }

    /**
     * 参数配置
     * @param configParams 参数集合: updateType(1或2), authorizationCode和MD5(升级类型1需要), updateFile
     */
    @Override
    public void config(Map<String, Object> configParams) {
        // A missing updateType unboxes null and throws NullPointerException; values other than 1
        // or 2 throw IllegalArgumentException.
        final int _updateType = (Integer) configParams.get("updateType");
        if(_updateType != 1 && _updateType != 2){
            throw new IllegalArgumentException("非法的升级类型");
        }

        if(_updateType == 1) {
            updateType = "08";
            String tmp = (String) configParams.get("authorizationCode");
            // Each field is assigned before it is checked, so a failing call can leave earlier
            // fields changed.
            this.authorizationCode =  tmp;
            if (TextUtils.isEmpty(tmp)) {
                throw new IllegalArgumentException("鉴权码(authorizationCode)为空(null)");
            }
            tmp = (String) configParams.get("MD5");
            this.md5 = tmp;
            if (TextUtils.isEmpty(tmp)) {
                throw new IllegalArgumentException("MD5为空(null)");
            }
        }else if(_updateType == 2){
            updateType = "09";
        }
        // Only existence is checked here; doWork reads the file later, and a read failure then
        // yields ERR_UPDATE_NO_FILE.
        File updateFile = (File) configParams.get("updateFile");
        this.updateFile = updateFile;
        if (updateFile == null || !updateFile.exists()) {
            throw new IllegalArgumentException("升级文件(updateFile)为空(null)");
        }
    }

}
