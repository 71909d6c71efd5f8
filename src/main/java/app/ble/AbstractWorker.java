/*
 * Drives a BLE glucose-meter session from scanning through connection, a handshake command and
 * data download, with all protocol state held in static fields shared by every worker instance.
 * pause() scans for up to 5 s and posts the matching devices. selectDevice() connects, and the
 * connect callback picks the notify and write characteristics and enables notifications. Notify
 * success requests MTU 512, and the MTU callback starts InitThread, which sends command 01 and
 * posts a Cmd01Bean. Incoming notifications are reassembled into frames in frameBuffer and
 * published as the static response, which every send method clears before writing and then polls.
 * start() runs workLoop on a WorkThread, which calls the subclass's doWork and always ends in
 * finishWork.
 */
package app.ble;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.device.bean.Cmd01Bean;
import app.device.bean.MeasureData;
import app.device.bean.OriginalDataBean;
import app.device.bean.RssiDevice;
import app.protocol.ProtocolFrame;
import app.util.FrameUtils;
import app.util.HexUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.GZIPOutputStream;

/**
 * 抽象测试工作类
 * 定义连接方法
 */
public abstract class AbstractWorker implements UpgradeController  {

    /**
     * Set by onServicesDiscovered. writeData takes the service and characteristic UUIDs from it,
     * and while it is null every write is silently skipped.
     */
    private static volatile BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Device type string ("A03", "B03" or empty) copied from the chosen RssiDevice in
     * selectDevice; initDevice passes it into Cmd01Bean as the GHA device type.
     */
    private static volatile String deviceName;
    /**
     * Latest parsed reply frame. The notify callback writes it; senders reset it to null before
     * writing and then poll until it is non-null. It is static, so a reply reaches whichever
     * worker instance happens to be waiting.
     */
    private static volatile ProtocolFrame response;

    /**
     * Set alongside writeCharacteristic; subscribeNotify enables notifications on its service and
     * UUID, and does nothing while it is null.
     */
    private static volatile BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Staging list that boxes the finished frame's bytes for the ProtocolFrame constructor; it is
     * cleared right after each frame is built.
     */
    private static volatile ArrayList<Byte> receivedBytes = new ArrayList();
    /**
     * Holds one frame while it is assembled across notifications, with room for 512 bytes;
     * appendToFrameBuffer resets all frame state rather than overflow it.
     */
    static volatile byte[] frameBuffer = new byte[512];
    /**
     * Number of valid bytes in frameBuffer; reset to 0 after a frame is published or when an
     * append is rejected.
     */
    static volatile int frameBufferLength = 0;
    /**
     * True from the A5 A5 header until the AB AB 0D 0A trailer is found. It persists between
     * notifications, so one frame can span several packets and later packets skip the header
     * search.
     */
    static volatile boolean frameStarted = false;
    static volatile boolean frameEnded = false;
    /**
     * Index in the current packet where copying starts; set to 0 after a partial copy, so
     * continuation packets are copied from their first byte.
     */
    static volatile int frameStartIndex = 0;
    /**
     * Index of the first AB byte of the trailer within the current packet.
     */
    static volatile int frameEndIndex = 0;



    /**
     * 工作状态
     */
    private ReentrantLock lock;
    private Condition condition;
    /**
     * Stop request flag, read and written only under lock through isStopped and requestStop (and
     * reset in workLoop); every wait loop that checks it ends early once a stop is requested.
     */
    private volatile boolean stopped;

    /**
     * Gate for log(); the constructor forces it false, so nothing is logged until setDebug(true).
     */
    protected boolean debugEnabled = false;

    protected ResultListener listener;
    protected Context context;
    /**
     * Static BleDevice picked in selectDevice; cancel() nulls it, and workLoop needs it non-null
     * and connected before doWork runs.
     */
    public static volatile BleDevice device;
    /**
     * Set true only when the connect callback reports a connected device, cleared by requestStop;
     * workLoop refuses to work on a connected device while this is false.
     */
    private volatile boolean connected = false;
    /**
     * Set after a successful command 01. Until then every MTU change starts another init thread;
     * afterwards MTU changes only update the sizes.
     */
    private volatile boolean initDone = false;
    /**
     * Negotiated in initDevice as the device's version capped at "0301"; any value other than
     * "0100" makes requests and replies pass through xorWithKey.
     */
    protected String protocolVersion = null;

    /**
     * Devices collected by scanCallback, one entry per BLE address; pause() posts this list with
     * PRC_DEVICES.
     */
    private ArrayList<RssiDevice> scannedDevices;
    /**
     * Set true by selectDevice and false by startScanning; pause() uses it to end its 5 s wait
     * early and to skip posting the device list.
     */
    private volatile boolean scanStopped = false;

    /**
     * Static manager shared by all instances; each constructor call replaces it, and cancel()
     * nulls it, after which scanning, connecting and cancelling do nothing until a new worker is
     * built.
     */
    private static volatile Ble<BleDevice> bleManager;


    protected volatile boolean dataReceived;

    //发送命令的重试次数
    protected int retryCount;

    /**
     * 构造函数
     *
     * @param listener
     * @param context
     */
    public AbstractWorker(ResultListener listener, Context context) {
        //绑定上下文
        this.context = context;
        // Assigns the static manager, so building a second worker changes the manager used by the
        // first as well.
        bleManager = BleManagerProvider.getInstance(context, false);
        //绑定监听类
        this.listener = listener;

        this.debugEnabled = false;
        //设置重连次数
        this.retryCount = 3;

        //初始化锁和状态
        this.lock = new ReentrantLock();
        // The lock guards stopped, and finishWork signals this condition when work ends.
        this.condition = this.lock.newCondition();
        this.stopped = false;



        this.scannedDevices = new ArrayList<>();
        this.log("线程状态" + this.isStopped());
    }

    /**
     * Starts a scan only when a manager exists and no scan is already running; otherwise it only
     * logs. Resetting scanStopped lets pause() wait its full window unless selectDevice
     * intervenes.
     */
    private void startScanning() {
        String logContent = "蓝牙是空的";
        if (bleManager != null && !bleManager.isScanning()) {
            this.scanStopped = false;
            bleManager.startScan(this.scanCallback);
            logContent = "开始扫描了吗";
        }
        this.log(logContent);
    }

    /**
     * Stays 0 until the first MTU callback; initDevice sends it in command 01 and falls back to a
     * payloadSize of 225 when it is still 0.
     */
    protected int mtu;
    /**
     * Bytes of payload per packet; readIntermediateData sizes its raw-data buffer as total packets
     * × payloadSize.
     */
    protected int payloadSize;

    private BleMtuCallback<BleDevice> mtuCallback =
            new BleMtuCallback<BleDevice>() {
                @Override
                public void onMtuChanged(BleDevice device, int mtu, int status) {
                    super.onMtuChanged(device, mtu, status);
                    AbstractWorker.this.mtu = mtu;
                    // Payload is the negotiated MTU minus 22; for example, an MTU of 512 gives 490
                    // bytes per packet.
                    AbstractWorker.this.payloadSize = mtu - 22;
                    AbstractWorker.this.log("设置数据包大小=" + device.toString()
                            + " mtu=" + mtu +
                            " status=" + status + " 数据载荷长度=" + AbstractWorker.this.payloadSize);
                    // Without this guard a repeated MTU callback would rerun the command 01
                    // handshake; the check happens before the thread sets initDone, so only
                    // completed handshakes suppress it.
                    if (!AbstractWorker.this.initDone) {
                        AbstractWorker.this.startInitThread();
                    }
                }
            };
    /**
     * Static record of the last selected scan entry, attached to the Cmd01Bean that initDevice
     * posts.
     */
    public static volatile RssiDevice selectedDevice;
    //连接监听
    private BleConnectCallback<BleDevice> connectCallback =
            new BleConnectCallback<BleDevice>() {

                @Override
                public void onConnectCancel(BleDevice device) {
                    super.onConnectCancel(device);
                    AbstractWorker.this.log("连接已取消=" + device.getConnectionState());
                }

                @Override
                public void onConnectException(BleDevice device, int errorCode) {
                    super.onConnectException(device, errorCode);
                    AbstractWorker.this.log("连接异常=" + device.getConnectionState() + " " + errorCode);
                    // Only a connect exception reaches the listener as CONNECTERROR; cancel and
                    // timeout are only logged.
                    AbstractWorker.this.postEvent(new Pair(DeviceStatus.CONNECTERROR, null));
                }

                @Override
                public void onConnectTimeOut(BleDevice device) {
                    super.onConnectTimeOut(device);
                    AbstractWorker.this.log("连接超时=" + device.getConnectionState());
                }

                // Maps the library state to a listener event, checked in the order connected,
                // connecting, disconnected. The connected flag is set here only, and a disconnect
                // does not clear it.
                @Override
                public void onConnectionChanged(BleDevice device) {
                    AbstractWorker.this.log("设备连接状态=" + device.getConnectionState());
                    if (device.isConnected()) {
                        AbstractWorker.this.connected = device.isConnected();
                        AbstractWorker.this.postEvent(new Pair(DeviceStatus.CONNECTED, null));
                    } else if (device.isConnecting()) {
                        AbstractWorker.this.postEvent(new Pair(DeviceStatus.CONNECTTING, null));
                    } else if (device.isDisconnected()) {
                        AbstractWorker.this.postEvent(new Pair(DeviceStatus.DISCONNECTED, null));
                    }
                }

                @Override
                public void onReady(BleDevice device) {
                    super.onReady(device);
                    AbstractWorker.this.log("等待读取数据..." + device.getConnectionState());
                }

                /**
                 * 连接成功后发现服务回调
                 * @param device
                 */
                @Override
                public void onServicesDiscovered(BleDevice device, List<BluetoothGattService> services) {
                    super.onServicesDiscovered(device, services);
                    // Ignores discovery results that arrive after the link has dropped, so the
                    // characteristics are not replaced.
                    if (!device.isConnected()) {
                        return;
                    }

                    // Every service is checked against the two known service UUIDs. Each match
                    // overwrites both characteristic fields, so if both services are present the
                    // later one in the list wins. A missing characteristic leaves the field null,
                    // and writes or subscription then silently skip.
                    for (int i = 0; i < services.size(); i++) {
                        BluetoothGattService gattService = services.get(i);
                        AbstractWorker.this.log("找到的服务=" + gattService.getUuid() + " -" + gattService.getType() + "-" + gattService.getInstanceId() + "-" + gattService.toString());

                        if (gattService.getUuid().equals(UUID.fromString("8653000a-43e6-47b7-9cb0-5fc21d4ae340"))) {

                            AbstractWorker.notifyCharacteristic = gattService.getCharacteristic(UUID.fromString("8653000b-43e6-47b7-9cb0-5fc21d4ae340"));

                            AbstractWorker.writeCharacteristic = gattService.getCharacteristic(UUID.fromString("8653000c-43e6-47b7-9cb0-5fc21d4ae340"));

                        } else if (gattService.getUuid().equals(UUID.fromString("dc9e010a-f692-4683-9c97-5f6a939e798a"))) {
                            AbstractWorker.notifyCharacteristic = gattService.getCharacteristic(UUID.fromString("dc9e010b-f692-4683-9c97-5f6a939e798a"));

                            AbstractWorker.writeCharacteristic = gattService.getCharacteristic(UUID.fromString("dc9e010c-f692-4683-9c97-5f6a939e798a"));
                        }
                    }
                    // Starts the setup chain: notify success requests the MTU, and the MTU
                    // callback starts the command 01 handshake.
                    AbstractWorker.this.subscribeNotify();
                }
            };

    private BleNotifyCallback<BleDevice> notifyCallback =
            new BleNotifyCallback<BleDevice>() {

                /**
                 * @param device         当前连接设备
                 * @param characteristic 通道
                 */
                @Override
                public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                    // Notifications from a device that is no longer connected are dropped before
                    // any frame state changes.
                    if (!device.isConnected()) {
                        return;
                    }
                    final byte[] data = characteristic.getValue();
                    long timeStamp0 = System.currentTimeMillis();
                    AbstractWorker.this.log("这个是notif设置得到的数据长度" + data.length);
                    // Any packet shorter than 18 bytes is dropped whole, including a continuation
                    // of a frame already in progress.
                    if (data.length < 18) {
                        AbstractWorker.this.log("接收到错误数据");
                        return;
                    }

                    // Byte-by-byte state machine: find the header, skip ahead, then look for the
                    // trailer. A packet may contain the start, middle or end of a frame.
                    for (int i = 0; i < data.length; i++) {
                        if (!frameStarted) {
                            boolean isStart1 = "A5".equalsIgnoreCase(HexUtils.toHex(data[i]));
                            int next = i + 1;
                            // Both header bytes must be in the same packet; an A5 in the last byte
                            // cannot start a frame because its partner is out of range.
                            boolean isStart2 = next < data.length && "A5".equalsIgnoreCase(HexUtils.toHex(data[next]));
                            if (isStart1 && isStart2) {

                                //判断布尔值，找到首帧
                                frameStarted = true;
                                // After the header, i moves 14 bytes ahead, so the first trailer
                                // check is at header index + 14; for a header at 3 that is index
                                // 17.
                                frameStartIndex = i;
                                //从 i+14开始判断最后几个
                                i += 14;
                            }
                        }

                        if (frameStarted) {
                            // The jump went past the end of this packet: copy everything from the
                            // header on and wait for more. For example, with 18 bytes and a header
                            // at 5, i becomes 19 and 13 bytes are buffered.
                            if (i >= data.length) {
                                if (AbstractWorker.appendToFrameBuffer(data, frameStartIndex, data.length - frameStartIndex)) {
                                    frameStartIndex = 0;
                                }
                                break;
                            }

                            // The trailer check needs i + 1 in range; the third and fourth trailer
                            // bytes are bounds-checked separately, so a trailer cut off at the
                            // packet end is not matched here.
                            if (i != data.length - 1) {
                                boolean isEnd1 = "AB".equalsIgnoreCase(HexUtils.toHex(data[i]));
                                boolean isEnd2 = "AB".equalsIgnoreCase(HexUtils.toHex(data[i + 1]));
                                boolean isEnd3 = i + 2 < data.length && "0D".equalsIgnoreCase(HexUtils.toHex(data[i + 2]));
                                boolean isEnd4 = i + 3 < data.length && "0A".equalsIgnoreCase(HexUtils.toHex(data[i + 3]));
                                if(isEnd1 && isEnd2 && isEnd3 && isEnd4){
                                    frameEnded = true;
                                    frameEndIndex = i;
                                }

                                if (frameEnded) {
                                    // Copies through the two AB bytes but not 0D 0A; for a start
                                    // of 0 and an end of 20 that is 22 bytes, indices 0 to 21.
                                    if (!AbstractWorker.appendToFrameBuffer(data, frameStartIndex, frameEndIndex - frameStartIndex + 2)) {
                                        // A rejected append has already reset all frame state, so
                                        // the rest of the packet is abandoned.
                                        AbstractWorker.this.log("接收到错误数据");
                                        break;
                                    }
                                    // Clearing the markers before building the frame lets the next
                                    // packet start a new header search.
                                    frameStarted = false;
                                    frameEnded = false;
                                    frameStartIndex = 0;
                                    frameEndIndex = 0;
                                    // frameBuffer is copied up to frameBufferLength, so stale
                                    // bytes from earlier frames beyond that length are not
                                    // included.
                                    for (int i1 = 0; i1 < frameBufferLength; i1++) {
                                        receivedBytes.add(frameBuffer[i1]);
                                    }
                                    AbstractWorker.this.log("AbstractWorker收到是数据长度=" + receivedBytes.size() + " len=" + frameBufferLength);
                                    // Same class lock that receivePackets holds while it takes and
                                    // clears response, so a new frame cannot be lost between its
                                    // read and its reset.
                                    synchronized (AbstractWorker.class) {
                                        response = new ProtocolFrame(receivedBytes);
                                    }
                                    frameBufferLength = 0;
                                    // Marks that at least one complete frame arrived; the
                                    // published response is what waiting senders actually poll.
                                    dataReceived = true;
                                    receivedBytes.clear();

                                    if (response != null) {
                                        AbstractWorker.this.log("直接接收解析数据成功-包" + (System.currentTimeMillis() - timeStamp0));
                                    }

                                    // Scanning stops after one complete frame, so any bytes after
                                    // its trailer in the same packet are not examined.
                                    break;
                                }

                            } else {
                                // Reached the last byte without a trailer: buffer the remainder
                                // from frameStartIndex. Because the index is then 0, the next
                                // packet (with frameStarted still true) is searched for a trailer
                                // from its first byte.
                                if (AbstractWorker.appendToFrameBuffer(data, frameStartIndex, data.length - frameStartIndex)) {
                                    frameStartIndex = 0;
                                }
                                break;
                            }


                        }
                    }
                }

                @Override
                public void onNotifyCanceled(BleDevice device) {
                    super.onNotifyCanceled(device);
                    AbstractWorker.this.log("notif设置得到的onNotifyCanceled");
                }

                @Override
                public void onNotifySuccess(BleDevice device) {
                    super.onNotifySuccess(device);
                    AbstractWorker.this.log("notif设置得到的onNotifySuccess");
                    try {
                        // Waits 1 s on the callback's thread before requesting MTU 512; the MTU
                        // callback then sets the payload size and starts initialisation.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Ble.getInstance().setMTU(
                            device.getBleAddress(), 512, AbstractWorker.this.mtuCallback);
                }
            };

    /**
     * Results are only logged. A failed write is retried only because the send methods time out
     * waiting for response and write again.
     */
    private BleWriteCallback<BleDevice> writeCallback =
            new BleWriteCallback<BleDevice>() {

                @Override
                public void onWriteFailed(BleDevice device, int errorCode) {
                    super.onWriteFailed(device, errorCode);
                    AbstractWorker.this.log("写入特征失败:" + errorCode);


                }

                @Override
                public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                    AbstractWorker.this.log("写入特征成功");
                }
            };


    private BleScanCallback<BleDevice> scanCallback =
            new BleScanCallback<BleDevice>() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onStop() {
                    super.onStop();
                }

                // Only named devices are considered. Names starting "DfuTarg" start a firmware
                // update, and other devices are kept only if the first five letters match "Gluco"
                // in any case.
                @Override
                public void onLeScan(final BleDevice device, int rssi, byte[] scanRecord) {
                    if (device == null || device.getBleName() == null) {
                        return;
                    }
                    AbstractWorker.this.log("扫描到设备=" + device.toString());
                    String name = device.getBleName();

                    if (name.startsWith("DfuTarg")) {
                        AbstractWorker.this.startDfuUpdate(device);
                        return;
                    }

                    // This length check keeps the substring(0, 5) below from throwing on short
                    // names.
                    if (device.getBleName().length() < 5) {
                        return;
                    }

                    if (!"Gluco".equalsIgnoreCase(name.substring(0, 5))) {
                        return;
                    }

                    // Deduplicates by BLE address, ignoring case, so repeated advertisements from
                    // one device add a single entry.
                    if (AbstractWorker.this.scannedDevices.size() > 0) {
                        for (int i = 0; i < AbstractWorker.this.scannedDevices.size(); i++) {
                            if (AbstractWorker.this.scannedDevices.get(i).getDevice().getBleAddress().equalsIgnoreCase(device.getBleAddress())) {
                                return;
                            }
                        }
                    }

                    // Type comes from a case-sensitive prefix: "Glucometer…" gives "A03" and
                    // "Glucose…" gives "B03". A name such as "GLUCOSE1" passes the
                    // case-insensitive filter above but gets an empty type.
                    synchronized (AbstractWorker.bleManager.getLocker()) {
                        String type = "";
                        if (device.getBleName().startsWith("Glucometer")) {
                            type = "A03";
                        } else if (device.getBleName().startsWith("Glucose")) {
                            type = "B03";
                        }
                        RssiDevice rssiDevice = new RssiDevice(device, type, ScanRecord.parseFromBytes(scanRecord), rssi);
                        AbstractWorker.this.scannedDevices.add(rssiDevice);
                    }
                }
            };


    /**
     * Receives firmware-update events only. It logs them and releases the updater on failure or
     * finish, and does not forward anything to the worker's own listener.
     */
    private ResultListener eventListener =
            new ResultListener() {
                @Override
                public void onResult(Pair event) {
                    event.getFirst().getMessage();
                    if (event.getFirst() == DeviceStatus.FINDINGDEVICES) {
                        AbstractWorker.this.log("\n正在搜索设备");
                    }

                    if (event.getFirst() == DeviceStatus.ERR_NDEV) {
                        AbstractWorker.this.log("\n设备不存在没有搜索到设备");
                    }

                    if (event.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_START) {
                        AbstractWorker.this.log("\n开始升级");
                    }

                    if (event.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_PRO) {
                        // PROGRESS events must carry a ProgressBean as the second element; any
                        // other payload throws ClassCastException here.
                        cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean progressBean =
                                (cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean) event.getSecond();
                        AbstractWorker.this.log("\n升级进度=" + progressBean.getPercent()
                                + "\nspeed=" + progressBean.getSpeed()
                                + "avgSpeed=" + progressBean.getAvgSpeed());
                    }

                    if (event.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_FAIL) {
                        AbstractWorker.this.log("\n升级失败");
                        if (null != upgrader) {
                            upgrader.release();
                        }
                    }

                    if (event.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_FINISH) {
                        AbstractWorker.this.log("\n升级完成");
                        if (null != upgrader) {
                            upgrader.release();
                        }
                    }

                    if (event.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_ERROR) {
                        AbstractWorker.this.log("\n升级错误=" + event.getSecond());
                    }

                }
            };
    /**
     * Static handle to the most recent InitThread; each MTU-triggered start replaces it.
     */
    protected static volatile InitThread initThread;

    /**
     * Runs on InitThread. It builds command 01 carrying the MTU, retries until a reply with
     * command 01 arrives, validates the length for the negotiated version, slices the fixed-offset
     * fields and posts PRC_INITTIME with a Cmd01Bean.
     */
    private void initDevice() {
        ProtocolFrame frameSendEntity = new ProtocolFrame();
        //获取MTU值
        log("准备发送的MTU=" + mtu);

        // Only payloadSize gets the 225 fallback; the mtu value written into the frame below is
        // still 0.
        if(mtu == 0){
            payloadSize = 225;
        }
        // A hex string of header, length field and mtu, then the "AB5A" marker, converted to bytes
        // to become the command 01 payload.
        String dataOne = FrameUtils.frameHeader() + FrameUtils.lengthField(String.valueOf(mtu)) + "AB5A";
        byte[] dataOneFrame = ByteUtils.hexStr2Bytes(
                dataOne
        );

        // Command 01 is always sent as version "0200", before the device's own version is known;
        // later commands use protocolVersion.
        frameSendEntity.setVersion("0200");
        // Length field is the payload byte count in hex.
        frameSendEntity.setDataLength(HexUtils.decimalToHex(Integer.toString(dataOneFrame.length)));
        frameSendEntity.setData(dataOneFrame);

        final byte[] frame = frameSendEntity.buildFrame("01");
        log("命令一");
        ProtocolFrame cmd01Response = null;

        // Up to 5 rounds, each a full sendAndWait with its own retries. A null reply ends
        // initialisation with no further event, because sendAndWaitTimeout has already posted ERR
        // and stopped the worker.
        for (int i = 0; i < 5; i++) {
            cmd01Response = this.sendAndWait(frame);
            if (cmd01Response == null) {
                return;
            }
            if ("01".equalsIgnoreCase(cmd01Response.getCmd())) {
                break;
            }
        }

        Pair event;
        // Reached when 5 replies in a row had some other command code.
        if (!"01".equalsIgnoreCase(cmd01Response.getCmd())) {
            this.log("收到的命令不是01");
            event = new Pair(DeviceStatus.ERR_INITTIME, null);
        } else {
            // A stop requested while waiting ends initialisation silently.
            if (this.isStopped()) {
                return;
            }
            // Replies that are not successful end initialisation without posting any event.
            if (cmd01Response != null && cmd01Response.isSuccess()) {
                this.log("收到的数据=" + cmd01Response.toString());

                // Versions are compared as decimal integers of the four-digit strings: "0302"
                // gives 302, which is above 301 and so is capped to "0301", while "0200" gives 200
                // and is kept as sent.
                int deviceVersionOne = Integer.valueOf(cmd01Response.getVersion());
                int sdkVersionOne = Integer.valueOf("0301");
                this.log("设备协议版本号=" + deviceVersionOne + " 通信包协议版本号=" + sdkVersionOne);

                this.protocolVersion = deviceVersionOne > sdkVersionOne ? "0301" : cmd01Response.getVersion();

                String lengthOne = cmd01Response.getDataLength();
                byte[] dataCmd01 = cmd01Response.getData();
                this.log("命令一数据长度：" + lengthOne + " " + dataCmd01.length);

                // Version "0100" needs a length of 0x2f (47 bytes) and version 200 or above needs
                // 0x3b (59). Any other version skips both checks.
                if ("0100".equalsIgnoreCase(this.protocolVersion)) {
                    if (!("002f".equalsIgnoreCase(lengthOne) && dataCmd01.length == 47)) {
                        this.log("协议1.0命令一收到数据异常");
                        event = new Pair(DeviceStatus.ERR_INITTIME, null);
                        this.postEvent(event);
                        return;
                    }
                } else if (Integer.valueOf(this.protocolVersion).intValue() >= Integer.valueOf("0200").intValue()) {
                    if (!("003b".equalsIgnoreCase(lengthOne) && dataCmd01.length == 59)) {
                        this.log("协议" + this.protocolVersion + "命令一收到数据异常");
                        event = new Pair(DeviceStatus.ERR_INITTIME, null);
                        this.postEvent(event);
                        return;
                    }
                }


                // Fixed layout: ID 0–23, MCU hardware 24–29, MCU software 30–34, battery 35,
                // Bluetooth hardware 36–41, Bluetooth software 42–46. These 47 bytes are exactly
                // the 1.0 payload.
                byte[] deviceId = new byte[24];
                byte[] mcuHardwareVersion = new byte[6];
                byte[] mcuSoftwareVersion = new byte[5];
                byte[] batteryLevel = new byte[1];
                byte[] bluetoothHardwareVersion = new byte[6];
                byte[] bluetoothSoftwareVersion = new byte[5];
                System.arraycopy(dataCmd01, 0, deviceId, 0, 24);
                System.arraycopy(dataCmd01, 24, mcuHardwareVersion, 0, 6);
                System.arraycopy(dataCmd01, 30, mcuSoftwareVersion, 0, 5);
                System.arraycopy(dataCmd01, 35, batteryLevel, 0, 1);
                System.arraycopy(dataCmd01, 36, bluetoothHardwareVersion, 0, 6);
                System.arraycopy(dataCmd01, 42, bluetoothSoftwareVersion, 0, 5);
                // new String(byte[]) decodes with the platform default charset.
                String deviceIdStr = new String(deviceId);
                String mcuHardwareVersionStr = new String(mcuHardwareVersion);
                String mcuSoftwareVersionStr = new String(mcuSoftwareVersion);
                // The battery byte is signed, so raw values above 127 become negative text, e.g.
                // 0xC8 becomes "-56".
                String batteryLevelStr = Integer.toString(batteryLevel[0]);
                String bluetoothHardwareVersionStr = new String(bluetoothHardwareVersion);
                String bluetoothSoftwareVersionStr = new String(bluetoothSoftwareVersion);

                String pictureHardwareVersionStr = null;
                String runTypeStr = null;
                String pictureSoftwareVersionStr = null;
                // Versions other than 1.0 carry 12 more bytes: picture hardware 47–52, picture
                // software 53–57, run type 58. That makes 59 in all, matching the length check
                // above; for 1.0 these fields stay null.
                if (!"0100".equalsIgnoreCase(this.protocolVersion)) {
                    byte[] pictureHardwareVersion = new byte[6];
                    byte[] pictureSoftwareVersion = new byte[5];
                    byte[] runType = new byte[1];
                    System.arraycopy(dataCmd01, 47, pictureHardwareVersion, 0, 6);
                    System.arraycopy(dataCmd01, 53, pictureSoftwareVersion, 0, 5);
                    System.arraycopy(dataCmd01, 58, runType, 0, 1);
                    pictureHardwareVersionStr = new String(pictureHardwareVersion);
                    pictureSoftwareVersionStr = new String(pictureSoftwareVersion);
                    runTypeStr = Integer.toString(runType[0]);
                }

                this.log("协议版本号Ver=" + this.protocolVersion
                        + "设备编号=" + deviceIdStr
                        + " MCU硬件版本号=" + mcuHardwareVersionStr
                        + " MCU软件版本号=" + mcuSoftwareVersionStr
                        + " 电池电量=" + batteryLevelStr
                        + " 蓝牙硬件版本号=" + bluetoothHardwareVersionStr
                        + " 蓝牙软件版本号=" + bluetoothSoftwareVersionStr
                        + " 图片硬件版本号=" + pictureHardwareVersionStr
                        + " 图片软件版本号=" + pictureSoftwareVersionStr
                        + " 设备状态=" + runTypeStr
                );
                Cmd01Bean cmd01Bean = new Cmd01Bean();
                cmd01Bean.setVersion(this.protocolVersion);
                cmd01Bean.setDeviceId(deviceIdStr);
                cmd01Bean.setHardwareVersion(mcuHardwareVersionStr);
                cmd01Bean.setSoftwareVersion(mcuSoftwareVersionStr);
                cmd01Bean.setBatteryLevel(batteryLevelStr);
                cmd01Bean.setBluetoothHardwareVersion(bluetoothHardwareVersionStr);
                cmd01Bean.setBluetoothSoftwareVersion(bluetoothSoftwareVersionStr);
                cmd01Bean.setPictureHardwareVersion(pictureHardwareVersionStr);
                cmd01Bean.setPictureSoftwareVersion(pictureSoftwareVersionStr);
                cmd01Bean.setRunType(runTypeStr);
                cmd01Bean.setGhaDeviceType(deviceName);
                cmd01Bean.setDevice(selectedDevice);

                // Clears the shared reply so the next wait cannot mistake the command 01 answer
                // for its own.
                response = null;
                this.log("命令一接收成功同步时间完成");

                // Set before the event is posted, so an MTU change from then on does not start
                // another handshake.
                this.initDone = true;
                event = new Pair(DeviceStatus.PRC_INITTIME, cmd01Bean);//命令一顺利完成
            } else {
                return;
            }
        }
        this.postEvent(event);
    }

    /**
     * Runs initDevice on its own thread so the MTU callback returns while the handshake blocks on
     * replies.
     */
    class InitThread extends Thread {

        @Override
        public void run() {
            AbstractWorker.this.log("命令一子线程开始执行");
            AbstractWorker.this.initDevice();
        }
    }

    /**
     * Called from the MTU callback. It replaces the static handle but does not stop an earlier
     * thread that may still be running.
     */
    private void startInitThread() {
        initThread = new InitThread();
        initThread.start();
    }

    /**
     * Appends length bytes from src[srcPos] to frameBuffer. Negative values, a range past src, or
     * overflow past 512 bytes reset every frame field and return false; for example, 500 buffered
     * bytes plus 20 more is rejected.
     */
    private static boolean appendToFrameBuffer(byte[] src, int srcPos, int length) {
        if (srcPos < 0 || length < 0 || srcPos + length > src.length
                || frameBufferLength + length > frameBuffer.length) {
            frameBufferLength = 0;
            frameStarted = false;
            frameEnded = false;
            frameStartIndex = 0;
            frameEndIndex = 0;
            return false;
        }
        // On success the bytes go after the existing content, so parts of one frame accumulate in
        // arrival order.
        System.arraycopy(src, srcPos, frameBuffer, frameBufferLength, length);
        frameBufferLength += length;
        return true;
    }

    /**
     * Enables notifications on the first connected device the library reports, which need not be
     * the static device; with no connection or no notify characteristic it does nothing.
     */
    private void subscribeNotify() {
        List<BleDevice> devices = Ble.getInstance().getConnectedDevices();
        if (notifyCharacteristic != null && devices != null && devices.size() > 0 && devices.get(0) != null) {
            UUID serviceUUID = notifyCharacteristic.getService().getUuid();
            UUID chara = notifyCharacteristic.getUuid();
            Ble.getInstance().enableNotifyByUuid(devices.get(0), true, serviceUUID, chara, this.notifyCallback);
        }
    }

    /**
     * Writes to the first connected device through writeCharacteristic. With either missing the
     * data is dropped with only the byte-count log, and the callers' wait then times out.
     */
    private void writeData(final byte[] data) {
        this.log("写出字节数:" + data.length);
        List<BleDevice> devices = Ble.getInstance().getConnectedDevices();
        if (writeCharacteristic != null && devices != null && devices.size() > 0 && devices.get(0) != null) {
            UUID service = writeCharacteristic.getService().getUuid();
            UUID cha = writeCharacteristic.getUuid();
            Ble.getInstance().writeByUuid(devices.get(0), data, service, cha, writeCallback);
        }

    }

    /**
     * 结束工作进程
     */
    private void finishWork() {
        //请求停止工作线程
        this.log("抽象测试工作类: 准备停止所有线程");
        // The stop flag is set first so polling loops on other threads exit. cancel then
        // disconnects and nulls device and bleManager, waiters are signalled, the worker is
        // released and PRC_FINISH is posted.
        this.requestStop();

        //断开设备
        try {
            this.log("抽象测试工作类: 准备关闭设备");
            // A failing disconnect is only logged, so release and the finish event still happen.
            this.cancel();
        } catch (Exception e) {
            this.log("断开设备失败, " + e.getMessage());
        }

        this.lock.lock();
        this.condition.signalAll();
        this.lock.unlock();

        this.log("抽象测试工作类：工作线程停止运行");


        // releaseWorker is empty in this class and synchronized; subclasses can hook cleanup here.
        this.releaseWorker(true);

        this.postEvent(new Pair(DeviceStatus.PRC_FINISH, null));
    }


    /**
     * 记录日志
     *
     * @param logInfo
     */
    protected void log(String logInfo) {
        // Logs at error level under the tag "AbstractWorker", and only while debugEnabled is set.
        if (this.debugEnabled) {
            Log.e("AbstractWorker", logInfo);
        }
    }

    /**
     * Thread started by start() that runs workLoop.
     */
    class WorkThread extends Thread {
        @Override
        public void run() {
            workLoop();
        }
    }

    /**
     * Static handle to the most recent WorkThread; start() replaces it on each call.
     */
    protected static volatile AbstractWorker.WorkThread workThread;

    /*
        工作方法
     */
    public void workLoop() {
        this.log("抽象测试工程类: Worker工作线程开始启动");
        // Without a selected device or a manager, the worker posts ERR_NDEV and never calls
        // doWork.
        if (bleManager == null || device == null) {
            this.postEvent(new Pair(DeviceStatus.ERR_NDEV, null));
            return;
        }

        // A device that is not yet connected makes workLoop return with no event and without
        // doWork.
        if (device.isConnected()) {
            // The device is connected but this worker never got the connect callback, or a stop
            // cleared the flag, so it releases and exits.
            if (!this.connected) {
                this.releaseWorker(true);
                return;
            }

            //最多等待1s
            long start = System.currentTimeMillis();
            // Sleeps in 100 ms steps for up to 1 s. Only a stop request ends the wait early, so
            // normally the full second passes before doWork.
            while (!this.isStopped()) {
                if (System.currentTimeMillis() >= start + 1000) {
                    break;
                }
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {

                }
            }

            // A stop during that wait tears down through finishWork without running doWork.
            if (this.isStopped()) {
                this.finishWork();
                return;
            }

            // Clears the stop flag under the lock so doWork and its send loops start un-stopped.
            this.lock.lock();
            this.stopped = false;
            this.lock.unlock();

            // doWork exceptions are logged and swallowed; finishWork then always disconnects and
            // posts PRC_FINISH.
            try {
                //开始工作
                this.doWork();
            } catch (Exception e) {
                this.log("执行工作方法时出现异常, " + e.getMessage());
                e.printStackTrace();
            } finally {
                //无论是没有异常还是出现异常 都要关闭设备 关闭线程
                this.finishWork();
            }
        }
    }


    /**
     * 获取进度
     *
     * @return 工作的完成度
     */
    @Override
    public int getProgress() {
        // Always returns 28; it does not track the work.
        return 28;
    }


    /**
     * Clears the shared reply and writes once without waiting; callers pair it with
     * waitForResponse.
     */
    protected void sendData(final byte[] data) {
        this.response = null;
        this.writeData(data);
    }

    /**
     * Returns [deviceId, status] from a reply whose payload has a 24-byte ID followed by one
     * status byte; status 0x01 becomes "01". The payload needs at least 25 bytes.
     */
    protected ArrayList<String> parseDeviceStatus(ProtocolFrame cmdResponse) {
        ArrayList<String> array = new ArrayList<>();
        this.log("收到的数据=" + cmdResponse.toString());
        byte[] deviceId = new byte[24];
        byte[] receiveStatus = new byte[1];
        byte[] data = cmdResponse.getData();

        // Versions other than 1.0 are passed through xorWithKey in place over the whole payload
        // before slicing.
        if (!"0100".equalsIgnoreCase(this.protocolVersion)) {
            this.xorWithKey(data,data.length);
        }

        System.arraycopy(data, 0, deviceId, 0, 24);
        System.arraycopy(data, 24, receiveStatus, 0, 1);
        String deviceIdStr = new String(deviceId);
        String receiveStatusStr = ByteUtils.bytes2HexStr(receiveStatus);
        this.log("收到的设备编号=" + deviceIdStr + " 接收状态=" + receiveStatusStr);
        array.add(deviceIdStr);
        array.add(receiveStatusStr);
        return array;
    }

    /**
     * Same layout as parseDeviceStatus, but the payload is read as received without the xor step,
     * whatever the version.
     */
    protected ArrayList<String> parseRawDeviceStatus(ProtocolFrame cmdResponse) {
        ArrayList<String> array = new ArrayList<>();
        this.log("收到的数据=" + cmdResponse.toString());
        byte[] deviceId = new byte[24];
        byte[] receiveStatus = new byte[1];
        byte[] data = cmdResponse.getData();
        System.arraycopy(data, 0, deviceId, 0, 24);
        System.arraycopy(data, 24, receiveStatus, 0, 1);
        String deviceIdStr = new String(deviceId);
        String receiveStatusStr = ByteUtils.bytes2HexStr(receiveStatus);
        this.log("收到的设备编号=" + deviceIdStr + " 接收状态=" + receiveStatusStr);
        array.add(deviceIdStr);
        array.add(receiveStatusStr);
        return array;
    }


    /**
     * Polls continuously until a successful reply arrives or the timeout passes. It does not check
     * the stop flag, posts ERR on failure, and may return null or an unsuccessful frame.
     */
    protected ProtocolFrame waitForResponse(long timeout) {
        long messageWaitTime = System.currentTimeMillis();
        while (this.response == null || !this.response.isSuccess()) {
            if (System.currentTimeMillis() - messageWaitTime > timeout) {
                break;
            }
        }

        if (this.response == null || !this.response.isSuccess()) {
            AbstractWorker.this.postEvent(new Pair(DeviceStatus.ERR, null));
        }

        return this.response;
    }

    /**
     * Hook for subclasses, run on WorkThread after the stop flag is reset. Whatever it does,
     * finishWork follows.
     */
    protected void doWork() throws IOException, InterruptedException {
        if (!this.isStopped() && this.stopped) {
        }
    }

    /**
     * Called from cancel after device has been nulled and before bleManager is.
     */
    public void onRelease() {
    }

    /**
     * 是否已请求工作线程停止
     *
     * @return 工作线程是否停止
     */
    public boolean isStopped() {
        // Reads the flag under the same lock requestStop writes with.
        this.lock.lock();
        boolean result = this.stopped;
        this.lock.unlock();

        return result;
    }

    /**
     * 停止工作
     */
    public void requestStop() {
        // Clears connected too, so a later workLoop on this worker exits until a new connect
        // callback arrives.
        this.lock.lock();
        this.connected = false;
        this.stopped = true;
        this.lock.unlock();
    }

    /**
     * Downloads stored measurement files. Each command 0a round names a file and its packet count;
     * the packets are then fetched in batches of 10. Text header lines from the first batch are
     * parsed, and the raw bytes are gzipped and Base64-encoded into an OriginalDataBean. A file
     * name made only of '0' ends the loop.
     */
    protected ArrayList<OriginalDataBean> readIntermediateData()  {
        this.log("开始上传中间数据");
        int cmd0a = 0;
        // Overall deadline 30 s after the start, checked only before each new file request, so a
        // file download already under way runs to the end.
        long lastRequestTime = System.currentTimeMillis() + 30000;
        ArrayList<OriginalDataBean> origData = new ArrayList();
        this.postEvent(new Pair(DeviceStatus.PRC_INITDATASTART, null));

        long timeCount = 0;
        // timeCount starts at 0, so the first request is always sent.
        while (lastRequestTime > timeCount) {
            timeCount = System.currentTimeMillis();
            ProtocolFrame requestParam = new ProtocolFrame();
            byte requestType;
            // The first request carries type 0x0a and every later one 0x0b.
            if (cmd0a == 0) {
                requestType = (byte) Integer.parseInt("0a", 16);
                cmd0a = 1;
            } else {
                requestType = (byte) Integer.parseInt("0b", 16);
            }
            byte[] cmdRequestData16 = new byte[]{requestType};
            requestParam.setVersion(protocolVersion);
            // Payload length "1" in hex for the single request byte.
            requestParam.setDataLength(Integer.toHexString(1));

            // For versions other than 1.0 the request byte passes through xorWithKey before
            // framing.
            if (!"0100".equalsIgnoreCase(this.protocolVersion)) {
                xorWithKey(cmdRequestData16, cmdRequestData16.length);
            }

            requestParam.setData(cmdRequestData16);
            byte[] paramBt = requestParam.buildFrame("0a");
            this.log("命令0A一");


            ProtocolFrame cmd0ARsp = this.sendAndWait(paramBt);

            // A stop during the send returns null with no event; an unsuccessful or null reply
            // also returns null, having no ERR_EXEC of its own.
            if (this.isStopped()) {
                return null;
            }
            if (cmd0ARsp == null || !cmd0ARsp.isSuccess()) {
                return null;
            }
            // The reply must be command 0a, compared ignoring case; an empty or different code
            // returns null.
            if (TextUtils.isEmpty(cmd0ARsp.getCmd()) || !"0a".equalsIgnoreCase(cmd0ARsp.getCmd())) {
                this.log("接收的命令字不是CMD0A=" + cmd0ARsp.getCmd());
                return null;
            }
            byte[] cmd0AData;
            // Version 1.0 replies carry 0x11 = 17 bytes (15-byte name + 2-byte count); other
            // versions carry 0x19 = 25 bytes (23 + 2). A length mismatch posts ERR_EXEC.
            if ("0100".equalsIgnoreCase(this.protocolVersion)) {
                cmd0AData = new byte[15];
                if (!"0011".equalsIgnoreCase(cmd0ARsp.getDataLength())) {
                    this.log("协议1.0命令0A收到的数据异常");
                    Pair event = new Pair(DeviceStatus.ERR_EXEC, null);
                    this.postEvent(event);
                    return null;
                }
            } else {
                cmd0AData = new byte[23];
                if (!"0019".equalsIgnoreCase(cmd0ARsp.getDataLength())) {
                    this.log("协议2.0/3.0/3.1命令0A收到的数据异常");
                    Pair event = new Pair(DeviceStatus.ERR_EXEC, null);
                    this.postEvent(event);
                    return null;
                }
            }

            byte[] cmd0AReadPackTotal = new byte[2];
            byte[] data0A = cmd0ARsp.getData();

            if (!"0100".equalsIgnoreCase(this.protocolVersion)) {
                xorWithKey(data0A, data0A.length);
            }

            // The payload is xor-ed (version permitting) before it is split into the name and the
            // two count bytes.
            System.arraycopy(data0A, 0, cmd0AData, 0, cmd0AData.length);
            System.arraycopy(data0A, cmd0AData.length, cmd0AReadPackTotal, 0, 2);
            String readFileName = new String(cmd0AData);
            // Count bytes go to a hex string and then, through HexUtils, to decimal text; for
            // example, 0x00 0x17 gives "0017", which becomes "23".
            String cmd0AReadPackTotalStr = HexUtils.hexToDecimal(ByteUtils.bytes2HexStr(cmd0AReadPackTotal));
            int filenameFlag = 0;
            // A name made only of '0' characters means the device has no more files.
            for (int k = 0; k < readFileName.length(); k++) {
                if ('0' != readFileName.charAt(k)) {
                    filenameFlag = 1;
                    break;
                }
            }
            if (filenameFlag == 0) {
                this.log("没有文件/全部文件接收完成");
                this.postEvent(new Pair(DeviceStatus.PRC_INITDATA, null));


                break;
            } else {
                int cmd0AReadPackTotalIn = Integer.valueOf(cmd0AReadPackTotalStr).intValue();
                // Batches needed: count / 10 + 1. For 23 packets that is 3 batches expecting 10,
                // 10 and 3. For 30 it is 4 batches, and the last expects 0, so receivePackets
                // returns at once without writing.
                int cmd0bReadCircleNum = cmd0AReadPackTotalIn / 10 + 1;
                int last10Amount = cmd0AReadPackTotalIn % 10;
                this.log("文件名=" + readFileName + " 总包数=" + cmd0AReadPackTotalStr);

                //====== 命令0b
                int bufferSize = cmd0AReadPackTotalIn * payloadSize;
                byte[] origin = new byte[bufferSize];
                StringBuilder oriXmlData = new StringBuilder();
                long readStartTime = System.currentTimeMillis();
                int bufferIndex = 0;
                for (int i = 0; i < cmd0bReadCircleNum; i++) {
                    ProtocolFrame cmd0BRequestParam = new ProtocolFrame();
                    byte[] cmd0BDataRequest = new byte[1];
                    cmd0BDataRequest[0] = (byte) Integer.parseInt("00", 16);
                    // Each batch request names its first packet (1, 11, 21, …) plus the total
                    // count copied from the 0a reply.
                    int pack = i * 10 + 1;
                    cmd0BRequestParam.setVersion(protocolVersion);
                    String packNumber = HexUtils.packNumberToHex(String.valueOf(pack));
                    cmd0BRequestParam.setPack(packNumber);
                    cmd0BRequestParam.setMaxPack(ByteUtils.bytes2HexStr(cmd0AReadPackTotal));
                    cmd0BRequestParam.setDataLength(Integer.toHexString(1));

                    if (!"0100".equalsIgnoreCase(this.protocolVersion)) {
                        xorWithKey(cmd0BDataRequest, 1);
                    }

                    cmd0BRequestParam.setData(cmd0BDataRequest);
                    byte[] cmd0BRequestParamBt = cmd0BRequestParam.buildFrame("0a");
                    this.log("命令0A二请求第" + pack
                            + "包-第" + (i * 10 + 10) + "，总包数=" + cmd0AReadPackTotalIn);
                    // The last batch expects only the remainder; every other batch expects 10.
                    int expectedResponseNum = (i == cmd0bReadCircleNum - 1 ? last10Amount : 10);
                    ArrayList<ProtocolFrame> cmd0B = this.receivePackets(cmd0BRequestParamBt,
                            5000L, expectedResponseNum);
                    // Too few replies after receivePackets' retries posts ERR_INITDATA and
                    // abandons the whole download with null.
                    if (cmd0B != null && cmd0B.size() >= expectedResponseNum) {
                        for (int j = 0; j < cmd0B.size(); j++) {
                            if (this.isStopped()) {
                                return null;
                            }
                            String packName = HexUtils.hexToDecimal(cmd0B.get(j).getPack());
                            this.log("命令0A二收到第" + packName
                                    + "包，总包数=" + Integer.valueOf(HexUtils.hexToDecimal(cmd0B.get(j).getMaxPack())).intValue());
                            this.log("\n");
                            // Only a reply whose packet number equals its expected position (batch
                            // × 10 + index + 1) is copied; any other reply is skipped, not
                            // reordered.
                            if (i * 10 + j + 1 == Integer.valueOf(packName).intValue()) {
                                byte[] datas = cmd0B.get(j).getData();
                                if (!"0100".equalsIgnoreCase(this.protocolVersion)) {
                                    xorWithKey(datas, datas.length);
                                }
                                // Keeps the copy inside origin; bufferIndex tracks how many bytes
                                // really arrived.
                                if (datas != null && bufferSize > bufferIndex && (datas.length + bufferIndex <= bufferSize)) {
                                    System.arraycopy(datas, 0, origin, bufferIndex, datas.length);
                                    bufferIndex += datas.length;
                                }

                                this.log("收到数据写一下:i=" + i + " j=" + j + " repack=" + packName + " datare长度="
                                        + datas.length + " datsa长度=" + bufferSize + " lenl=" + bufferIndex);
                                // Only the first batch (packets 1–10) is also decoded as UTF-8
                                // text, so the header lines must fit in those packets.
                                if (pack == 1) {
                                    try {
                                        String xmlDataString = new String(datas, "UTF-8");
                                        oriXmlData.append(xmlDataString);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    } else {
                        this.log("接收的包数不够10包或最后一包不够" + last10Amount);
                        this.postEvent(new Pair(DeviceStatus.ERR_INITDATA, null));
                        return null;
                    }
                }

                // Trims origin to the bytes actually received before compression.
                byte[] newData = new byte[bufferIndex];
                System.arraycopy(origin, 0, newData, 0, bufferIndex);
                long receiveRawTimeCount = System.currentTimeMillis() - readStartTime;
                this.log("原始数据" + readFileName + "接收所用时长" + receiveRawTimeCount
                        + " 接收数据长度=" + bufferIndex + "B--" + bufferIndex / 1024 + "KB  原数据长度=" + bufferSize
                        + " 修复后数据长度=" + bufferIndex);

                // The text is UTF-8 encoded and decoded again so it can be read line by line.
                InputStream stream = new ByteArrayInputStream(oriXmlData.toString().getBytes(Charset.forName("utf8")));

                BufferedReader buffer = new BufferedReader(
                        new InputStreamReader(stream, StandardCharsets.UTF_8));

                // Reads up to 10 lines; after the first null the rest stay null.
                String[] lineArray = new String[10];

                for (int i = 0; i < 10; i++) {
                    try {
                        lineArray[i] = buffer.readLine();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (lineArray[i] == null) {
                        break;
                    }
                }


                String dataName = lineArray[0];
                String caseID = lineArray[1];
                String shijian = lineArray[5];
                String yufan = lineArray[4];
                String basicInfo = HexUtils.decodeLine(lineArray[6]);
                String userAge = null;
                String userHeight = null;
                String userWeight = null;
                String userIsDibetes = null;
                String fastingBloodSuger = null;
                String userIsMedicine = null;
                String medicine = null;
                int pos = 0;

                // Basic info is fixed-width: age 2, height 3, weight 3, diabetes 1, fasting
                // glucose 3, meal status 3, medication 5. A field is read only when enough
                // characters remain, so a short line leaves the later fields null.
                if (basicInfo.length() >= 2) {
                    userAge = basicInfo.substring(pos, pos + 2);
                    pos += 2;
                }
                if (basicInfo.length() >= pos + 3) {
                    userHeight = basicInfo.substring(pos, pos + 3);
                    pos += 3;
                }
                if (basicInfo.length() >= pos + 3) {
                    userWeight = basicInfo.substring(pos, pos + 3);
                    pos += 3;
                }
                if (basicInfo.length() >= pos + 1) {
                    userIsDibetes = basicInfo.substring(pos, pos + 1);
                    pos += 1;
                }
                if (basicInfo.length() >= pos + 3) {
                    // Fasting glucose is tenths: "056" becomes "5.6". Non-numeric text throws
                    // NumberFormatException.
                    fastingBloodSuger = String.valueOf(Double.valueOf(basicInfo.substring(pos, pos + 3)) / 10);
                    pos += 3;
                }
                if ((basicInfo.length() >= pos + 3)) {
                    userIsMedicine = basicInfo.substring(pos, pos + 3);
                    pos += 3;
                }
                if ((basicInfo.length() >= pos + 5)) {
                    medicine = basicInfo.substring(pos, pos + 5);
                }

                // Four 6-character fields, each divided by 10000: "253000" becomes 25.3. They are
                // ambient temperature, finger temperature, ambient humidity and finger humidity.
                String checkInfo = HexUtils.decodeLine(lineArray[8]);
                String temperature = null;
                String fingerTip = null;
                String envHumidity = null;
                String fingerHumidity = null;
                if (checkInfo.length() >= 6) {
                    temperature = String.valueOf(Double.valueOf(checkInfo.substring(0, 6)) / 10000);
                }
                if (checkInfo.length() >= 12) {
                    fingerTip = String.valueOf(Double.valueOf(checkInfo.substring(6, 12)) / 10000);
                }
                if (checkInfo.length() >= 18) {
                    envHumidity = String.valueOf(Double.valueOf(checkInfo.substring(12, 18)) / 10000);
                }

                if (checkInfo.length() >= 24) {
                    fingerHumidity = String.valueOf(Double.valueOf(checkInfo.substring(18, 24)) / 10000);
                }

                // Parameters are 6-character fields in order: pulse, SpO2, one skipped field, the
                // value stored as glucose, the flow value, calibration glucose and calibration K.
                String checkPara = HexUtils.decodeLine(lineArray[9]);
                String pulseRate = null;
                String spo2 = null;
                String rawPhotocurrent = null;
                String phoBlueDiff = null;
                String checkGlu = null;
                String checkK = null;
                pos = 0;

                // Pulse is tenths truncated to an int: "000725" gives 72.5 and becomes "72".
                if (checkPara.length() >= pos + 6) {
                    pulseRate = String.valueOf((int) (Double.parseDouble(checkPara.substring(pos, pos + 6)) / 10));
                    pos += 6;
                }
                if (checkPara.length() >= pos + 6) {
                    spo2 = String.valueOf(Double.parseDouble(checkPara.substring(pos, pos + 6)) / 10);
                    pos += 6;
                }

                // 该字段未使用，仅跳过
                if (checkPara.length() >= pos + 6) {
                    checkPara.substring(pos, pos + 6);
                    pos += 6;
                }

                if (checkPara.length() >= pos + 6) {
                    rawPhotocurrent = String.valueOf(Double.parseDouble(checkPara.substring(pos, pos + 6)) / 10);
                    pos += 6;
                }
                if (checkPara.length() >= pos + 6) {
                    phoBlueDiff = String.valueOf(Double.parseDouble(checkPara.substring(pos, pos + 6)) / 10);
                    pos += 6;
                }


                if (checkPara.length() >= pos + 6) {
                    checkGlu = String.valueOf(Double.parseDouble(checkPara.substring(pos, pos + 6)) / 10);
                    pos += 6;
                }
                if (checkPara.length() >= pos + 6) {
                    // Calibration K is kept as its raw 6-character text.
                    checkK = checkPara.substring(pos, pos + 6);
                }

                //log 对xml数据进行解析
                this.log("解析中间数据，文件名:" + readFileName + " 设备ID:" + dataName + " 用户ID:" + caseID + " 脉搏:" + pulseRate + " 血氧:" + spo2 + " 血糖:" + rawPhotocurrent + " 日期:"
                        + null + " " + null + " 血流速度:" + phoBlueDiff + " 环境温度:" + temperature +
                        " 手指温度:" + fingerTip + " 环境湿度:" + envHumidity + " 手指湿度:" + fingerHumidity + " 校准血糖:" + checkGlu + " 校准K:" + checkK
                        + " 测量时间:" + shijian + " 用餐时间:" + yufan + " 用餐状态:" + userIsMedicine + " 年龄:"
                        + userAge + " 身高:" + userHeight + " 体重:" + userWeight + " 糖尿病类型:" + userIsDibetes + " 空腹血糖:"
                        + fastingBloodSuger + " 用药信息:" + medicine);

                OriginalDataBean saveOriginalDataBean = new OriginalDataBean();

                // Closing the gzip stream writes its trailer before out.toByteArray() is read
                // below, so the compressed data is complete.
                ByteArrayOutputStream out = null;
                GZIPOutputStream gos = null;
                try {
                    //基于内存的高速缓存
                    out = new ByteArrayOutputStream();
                    gos = new GZIPOutputStream(out);
                    gos.write(newData);
                } catch (IOException e) {
                    this.log("压缩原始数据失败:" + e.getMessage());
                } finally {
                    try {
                        gos.close();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Base64.DEFAULT inserts line breaks in the encoded output.
                byte[] dataStream = Base64.encode(out.toByteArray(), Base64.DEFAULT);
                if (debugEnabled) {
                    Log.d("AbstractWorker", "=============== RAW(base64) ================" + dataStream.length);
                }
                saveOriginalDataBean.setDeviceId(dataName);
                saveOriginalDataBean.setUserId(caseID);
                saveOriginalDataBean.setPse(pulseRate);
                saveOriginalDataBean.setSoa(spo2);
                saveOriginalDataBean.setGlucose(rawPhotocurrent);
                saveOriginalDataBean.setDate(null);
                saveOriginalDataBean.setTime(null);
                saveOriginalDataBean.setFileName(readFileName);
                saveOriginalDataBean.setRawData(dataStream);
                saveOriginalDataBean.setReceiveTime(receiveRawTimeCount + "");
                saveOriginalDataBean.setSpd(phoBlueDiff);
                saveOriginalDataBean.setEt(temperature);
                saveOriginalDataBean.setEh(envHumidity);
                saveOriginalDataBean.setFt(fingerTip);
                saveOriginalDataBean.setFh(fingerHumidity);
                saveOriginalDataBean.setCheckGlu(checkGlu);
                saveOriginalDataBean.setMeasureTime(shijian);
                saveOriginalDataBean.setMeal(userIsMedicine);
                saveOriginalDataBean.setMealTime(yufan);
                saveOriginalDataBean.setAge(userAge);
                saveOriginalDataBean.setHeight(userHeight);
                saveOriginalDataBean.setWeight(userWeight);
                saveOriginalDataBean.setDiabetes(userIsDibetes);
                saveOriginalDataBean.setFpg(fastingBloodSuger);
                saveOriginalDataBean.setMedication(medicine);
                saveOriginalDataBean.setCheckK(checkK);

                // Each file is posted as soon as it is parsed and also collected for the return
                // value.
                this.postEvent(new Pair(DeviceStatus.PRC_INITDATARESULT, saveOriginalDataBean));
                origData.add(saveOriginalDataBean);
            }
        }
        // Posted when the device reports no more files or the 30 s deadline passes between files.
        this.postEvent(new Pair(DeviceStatus.PRC_INITDATAFINISH, null));
        return origData;
    }

    //队列模式的应答缓冲
    protected ProtocolFrame sendPackets(ArrayList<byte[]> paramters) {
        // Uses a 5 s wait per attempt.
        return this.sendPacketsWithTimeout(paramters, 5000L);
    }

    /**
     * Writes every packet with 20 ms gaps, then waits for one reply. The whole set is resent up to
     * retryCount times (3 by default). No ERR event is posted, and null is returned if no reply
     * arrived.
     */
    protected ProtocolFrame sendPacketsWithTimeout(ArrayList<byte[]> paramters, long timeout) {
        this.response = null;

        int retry = 0;
        while (this.response == null) {
            if (retry >= this.retryCount) {
                break;
            }
            // A stop request halts writing; the wait loop then breaks at once, and remaining
            // retries pass without sending.
            for (int i = 0; i < paramters.size() && !this.isStopped(); i++) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.writeData(paramters.get(i));
            }

            //等待指令回复
            long expireTime = System.currentTimeMillis() + timeout;
            // now starts at 0 so the expiry test cannot fire before the first clock read.
            long now = 0L;
            while (this.response == null) {
                if (now >= expireTime) {
                    break;
                }

                if (this.isStopped()) {
                    break;
                }

                now = System.currentTimeMillis();
            }

            // Each write-and-wait round counts as one attempt whatever the cause of its failure.
            retry++;
            if (this.response != null) {
                break;
            }
        }
        return this.response;
    }

    /**
     * Uses a 5 s wait per attempt.
     */
    protected ProtocolFrame sendAndWait(byte[] data) {
        return this.sendAndWaitTimeout(data, 5000L);
    }


    /**
     * Writes data and polls response until it arrives, the timeout passes or a stop is requested,
     * repeating up to retryCount times: 3 × 5 s = 15 s at most by default.
     */
    protected ProtocolFrame sendAndWaitTimeout(byte[] data, long timeout) {
        this.response = null;
        int retry = 0;
        while (this.response == null && retry < this.retryCount && !this.isStopped()) {
            //发送命令
            this.writeData(data);

            //等待指令回复
            long expireTime = System.currentTimeMillis() + timeout;
            long now = 0L;
            while (this.response == null && now < expireTime && !this.isStopped()) {
                now = System.currentTimeMillis();
            }
            retry++;
        }
        // With no reply at all it posts ERR and calls stop(), which disconnects and posts
        // PRC_FINISH; a null return means the session is torn down.
        if (this.response == null) {
            this.postEvent(new Pair(DeviceStatus.ERR, null));
            this.stop();
        }
        return this.response;
    }

    /**
     * 发送请求并接收多个应答包
     *
     * @param data
     * @param timeout
     * @param count
     * @return
     */
    protected ArrayList<ProtocolFrame> receivePackets(byte[] data, long timeout, int count) {
        // Sends one request and collects count reply frames, waiting up to timeout for each. A gap
        // longer than timeout resends the request and starts the collection over. After retryCount
        // tries the possibly short list is returned; a count of 0 returns an empty list without
        // writing.
        ArrayList<ProtocolFrame> answers = new ArrayList<>(count);


        int retry = 0;
        while (answers.size() < count) {
            if (retry >= this.retryCount) {
                break;
            }
            // Answers from a failed try are discarded so a resend cannot mix frames from two
            // tries.
            answers = new ArrayList<>(count);
            this.response = null;
            this.writeData(data);

            while (true) {
                if (answers.size() >= count) {
                    break;
                }
                if (this.isStopped()) {
                    break;
                }
                //等待指令回复，超时则重新发送请求
                long expireTime = System.currentTimeMillis() + timeout;
                while (this.response == null) {
                    if (System.currentTimeMillis() >= expireTime) {
                        break;
                    }

                    if (this.isStopped()) {
                        break;
                    }
                }

                // Taking the frame and clearing response under the class lock pairs with the
                // notify callback, so each frame is added once.
                if (this.response != null) {
                    synchronized (AbstractWorker.class) {
                        answers.add(this.response);
                        this.response = null;
                    }
                } else {
                    break;
                }
            }
            retry++;
        }
        return answers;
    }

    /**
     * 释放Worker（空实现）
     *
     * @param isTimeOut
     */
    protected synchronized void releaseWorker(boolean isTimeOut) {
    }

    /**
     * Calls the listener on the caller's own thread, which may be a BLE callback, scan, init or
     * work thread.
     */
    protected void postEvent(final Pair event) {
        ResultListener listener = this.listener;
        if (listener != null) {
            listener.onResult(event);
        }
    }

    /*
        异或算法
     */
    public void xorWithKey(byte[] data, int len) {
        // 32字节异或密钥，使用时填入设备密钥
        int[] key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        // Applies the 32-byte key cyclically over data[0..len) in place: full blocks first, then
        // the first len % 32 key bytes. For len 70 that is two full passes over bytes 0–63 and
        // key[0..5] over bytes 64–69. len must not exceed data.length.
        int cycleSize = key.length;
        int cycleCount = len / cycleSize;
        int modLen = len % cycleSize;
        int i = 0;
        int j = 0;
        for (i = 0; i < cycleCount; i++) {
            for (j = 0; j < cycleSize; j++) {
                data[i * cycleSize + j] ^= key[j];
            }
        }

        for (j = 0; j < modLen; j++) {
            data[i * cycleSize + j] ^= key[j];
        }
    }


    /*
        升级需要的参数
     */
    cn.com.heaton.blelibrary.packaging.update.bluetooth.FirmwareUpdater upgrader;

    /**
     * Builds a new firmware updater on a background thread for the device's address and replaces
     * the upgrader field. Progress and results go to eventListener.
     */
    public void startDfuUpdate(final BleDevice device) {
        new Thread() {
            @Override
            public void run() {
                AbstractWorker.this.log("扫描到了蓝牙升级失败的设备:" + device.getBleName() + " " + device.getBleAddress());

                AbstractWorker.this.upgrader = new cn.com.heaton.blelibrary.packaging.update.bluetooth.FirmwareUpdater(AbstractWorker.this.context);
                AbstractWorker.this.upgrader.setListener(AbstractWorker.this.eventListener);
                AbstractWorker.this.upgrader.setDeviceAddress(device.getBleAddress());
                AbstractWorker.this.upgrader.startDefaultUpdate();
            }
        }.start();
    }


    /**
     * 取消蓝牙连接
     */
    @Override
    public void cancel() {
        // Cancels a pending connection or disconnects, then disconnects everything. It clears the
        // static device and manager, so any worker needs a new instance before it can scan or
        // connect again.
        if (bleManager != null && device != null) {
            if (device.isConnecting()) {
                bleManager.cancelConnecting(device);
            } else if (device.isConnected()) {
                bleManager.disconnect(device);
                bleManager.disconnectAll();
            }
            bleManager.disconnectAll();
            device = null;
            this.onRelease();
            bleManager = null;
        }
    }

    /*
            停止当前工作
     */
    @Override
    public void stop() {
        // Runs finishWork synchronously on the calling thread.
        this.finishWork();
    }


    @Override
    public void pause() {
        // Starts a scan on a new thread and posts FINDINGDEVICES, then waits up to 5 s in 200 ms
        // steps unless selectDevice sets scanStopped.
        new Thread() {
            @Override
            public void run() {
                if (bleManager != null) {
                    AbstractWorker.this.startScanning();
                    AbstractWorker.this.postEvent(new Pair(DeviceStatus.FINDINGDEVICES, null));
                    long iTime = System.currentTimeMillis() + 5000;

                    while (System.currentTimeMillis() < iTime) {
                        if (AbstractWorker.this.scanStopped) {
                            break;
                        }
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // An empty list posts ERR_NDEV. Otherwise the list is posted as PRC_DEVICES
                    // only if no selection ended the scan.
                    if (AbstractWorker.this.scannedDevices == null || AbstractWorker.this.scannedDevices.size() == 0) {
                        AbstractWorker.this.postEvent(new Pair(DeviceStatus.ERR_NDEV, null));
                    }else if(AbstractWorker.this.scannedDevices != null && AbstractWorker.this.scannedDevices.size() > 0 &&!AbstractWorker.this.scanStopped){
                        AbstractWorker.this.postEvent(new Pair(DeviceStatus.PRC_DEVICES, AbstractWorker.this.scannedDevices));
                    }

                    // Rechecked because cancel may have nulled the manager during the wait.
                    if (bleManager != null) {
                        bleManager.stopScan();
                    }

                }
            }
        }.start();
    }


    /*
            选定一个设备
     */
    @Override
    public void selectDevice(RssiDevice rssiDevice) {
        // Stops scanning first and sets scanStopped so pause()'s thread stops waiting and does not
        // post the list.
        if (bleManager != null) {
            bleManager.stopScan();
            this.log("停止扫描");
            this.scanStopped = true;
        }
        // Static fields are set before the null check, so a selection without a device still
        // replaces the previous one.
        selectedDevice = rssiDevice;
        device = rssiDevice.getDevice();
        deviceName = rssiDevice.getDeviceType();
        //开始准备连接远程设备

        this.log("传入设备" + device);
        if(device == null || bleManager == null){
            this.log("未获取到设备");
            return;
        }
        // Only a disconnected device is connected. A connected one is disconnected and a
        // connecting one cancelled, so selecting it again is needed to connect.
        if (device.isConnected()) {
            //disconnect
            bleManager.disconnect(device);
        } else if (device.isConnecting()) {
            bleManager.cancelConnecting(device);
        } else if (device.isDisconnected()) {
            bleManager.connect(device, this.connectCallback);
        }

    }

    /**
     * 设置是否输出调试日志
     *
     * @param flag
     */
    @Override
    public void setDebug(boolean flag) {
        // Takes effect for later log calls only.
        this.debugEnabled = flag;
    }



    /**
     * 开始工作
     */
    @Override
    public void start() {
        // Each call starts a new WorkThread and replaces the static handle without stopping an
        // earlier one.
        workThread = new AbstractWorker.WorkThread();
        if (workThread != null) {
            workThread.start();
        }
    }

    /**
     * Parses a fixed 112-byte layout: 24-byte ID, 4-byte type, 13 four-byte integers at 28–79,
     * then three status bytes, three 5-byte version strings, a 2-byte glucose version, a 6-byte
     * MAC (as hex) and 6 spare bytes. Shorter data throws ArrayIndexOutOfBoundsException.
     */
    public MeasureData parseChipStatus(ProtocolFrame frame) {

        byte[] data = frame.getData();
        byte[] deviceId = new byte[24];
        System.arraycopy(data, 0, deviceId, 0, 24);
        byte[] measureType = new byte[4];
        System.arraycopy(data, 24, measureType, 0, 4);
        String id = new String(deviceId);
        String type = new String(measureType);
        this.log("收到的设备编号=" + id + " 测量种类=" + type);

        // Integers are decoded by ByteUtils.byte2int from each 4-byte group, starting at offset
        // 28.
        int[] offset_datas = new int[13];
        int dataOffset = 28;
        for (int i = 0; i < 13; i++) {
            byte[] ret = new byte[4];
            System.arraycopy(data, dataOffset, ret, 0, 4);
            dataOffset += 4;
            offset_datas[i] = ByteUtils.byte2int(ret);
        }
        // After the loop the offset is 28 + 13 × 4 = 80, where the status bytes begin.
        this.log("加密芯片状态的下标，应该是80，实际是=" + dataOffset);

        byte[] encryptChipStatus = new byte[1];
        System.arraycopy(data, dataOffset, encryptChipStatus, 0, 1);
        dataOffset += 1;
        String encryptChipStatusStr = ByteUtils.bytes2HexStr(encryptChipStatus);

        byte[] encryptChipProgram = new byte[1];
        System.arraycopy(data, dataOffset, encryptChipProgram, 0, 1);
        dataOffset += 1;
        String encryptChipProgramStr = ByteUtils.bytes2HexStr(encryptChipProgram);

        byte[] flashChipStatus = new byte[1];
        System.arraycopy(data, dataOffset, flashChipStatus, 0, 1);
        dataOffset += 1;
        String flashChipStatusStr = ByteUtils.bytes2HexStr(flashChipStatus);

        byte[] flashVerion = new byte[5];
        System.arraycopy(data, dataOffset, flashVerion, 0, 5);
        dataOffset += 5;
        String flashVerionStr = new String(flashVerion);

        byte[] bleVersion = new byte[5];
        System.arraycopy(data, dataOffset, bleVersion, 0, 5);
        dataOffset += 5;
        String bleVersionStr = new String(bleVersion);

        byte[] mcuVersion = new byte[5];
        System.arraycopy(data, dataOffset, mcuVersion, 0, 5);
        dataOffset += 5;
        String mcuVersionStr = new String(mcuVersion);

        byte[] glucoseVersion = new byte[2];
        System.arraycopy(data, dataOffset, glucoseVersion, 0, 2);
        dataOffset += 2;
        String glucoseVersionStr = new String(glucoseVersion);

        byte[] bleMac = new byte[6];
        System.arraycopy(data, dataOffset, bleMac, 0, 6);
        dataOffset += 6;
        String bleMacStr = ByteUtils.bytes2HexStr(bleMac);

        byte[] auxValue = new byte[6];
        System.arraycopy(data, dataOffset, auxValue, 0, 6);
        dataOffset += 6;
        String auxValueStr = new String(auxValue);

        // The fields after the integers take 32 bytes, so the offset here is 112.
        this.log("加密芯片状态的下标，应该是112，实际是=" + dataOffset);

        this.log("加密芯片状态=" + encryptChipStatusStr
                + "  加密芯片程序=" + encryptChipProgramStr
                + "  Flash芯片状态=" + flashChipStatusStr
                + "  Flash程序版本号=" + flashVerionStr
                + "  蓝牙程序版本号=" + bleVersionStr
                + "  MCU程序版本号=" + mcuVersionStr
                + "  血糖程序版本号=" + glucoseVersionStr
                + "  蓝牙MAC=" + bleMacStr
                + "  备用=" + auxValueStr
        );

        double ftmad = 0;
        double kFactor = 0;
        double temperature = 0;
        // Integers 10 to 12 are scaled: 250000 gives ftmad 0.5 (÷100000 − 2), 100000 gives kFactor
        // 1.0, and 350 gives temperature 25.0 (÷10 − 10).
        ftmad = offset_datas[10] / 100000.0 - 2;
        kFactor = offset_datas[11] / 100000.0;
        temperature = offset_datas[12] / 10.0 - 10.0;

        MeasureData measureData = new MeasureData();
        measureData.setEncryptChipStatus(encryptChipStatusStr);
        measureData.setEncryptChipProgram(encryptChipProgramStr);
        measureData.setFlashChipStatus(flashChipStatusStr);
        measureData.setFlashVersion(flashVerionStr);
        measureData.setBleVersion(bleVersionStr);
        measureData.setMcuVersion(mcuVersionStr);
        measureData.setGlucoseVersion(glucoseVersionStr);
        measureData.setBleMac(bleMacStr);
        measureData.setAuxValue(auxValueStr);

        measureData.setDeviceId(id);
        measureData.setTestType(type);
        // Integers 0 to 5 are tenths: 365 becomes 36.5.
        measureData.setTbwd(Double.valueOf((offset_datas[0] / 10.0)));
        measureData.setHjwd(Double.valueOf((offset_datas[1] / 10.0)));
        measureData.setYdwd(Double.valueOf((offset_datas[2] / 10.0)));
        measureData.setJdwd(Double.valueOf((offset_datas[3] / 10.0)));
        measureData.setHjwd2(Double.valueOf((offset_datas[4] / 10.0)));
        measureData.setHjsd(Double.valueOf((offset_datas[5] / 10.0)));
        // Integers 6 to 9 are stored unscaled.
        measureData.setRay660(offset_datas[6]);
        measureData.setRay730(offset_datas[7]);
        measureData.setRay805(offset_datas[8]);
        measureData.setRay940(offset_datas[9]);
        measureData.setFtmad(ftmad);
        measureData.setKFactor(kFactor);
        measureData.setTemperature(temperature);


        return measureData;
    }
}
