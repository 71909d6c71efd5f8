package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Part of the BLE library stand-in: a plain simulated glucose meter, the device at the other end
 * of the simulated radio. It speaks protocol 0301 as app.ble and app.protocol implement it
 * (A5A5 | ver | pack | maxPack | cmd | len | payload | crc | ABAB, answered with a CR LF after
 * ABAB) and answers each command frame from what it is sent: 01 sets its clock and MTU and gives
 * its identity and versions; 02/03 register a user and the user's name picture (CRC-32); 04 starts
 * a measurement that streams 05 status frames and a 06 result made from the user's data; 0A/0B
 * upload the raw file of that measurement; 07 is the self test; 0C authorizes and 08/09 receive
 * an MCU or picture image in groups of 10 frames, checked against the MD5 sent with 0C.
 * Its frames go out in order, each a gap after the one before was delivered (30 ms for an answer,
 * 250 ms between status frames, 80 ms between raw-data frames): the app reads them one at a time
 * through a single slot, so a radio held up (a busy machine, a GC pause) must not deliver two at once.
 */
final class SimMeter {
    static final List<SimMeter> ALL = Collections.unmodifiableList(Arrays.asList(
            new SimMeter("C0:FF:EE:00:00:01", "Glucometer-SIM", "8653000%s-43e6-47b7-9cb0-5fc21d4ae340"),
            new SimMeter("C0:FF:EE:00:00:02", "Glucose-SIM", "dc9e010%s-f692-4683-9c97-5f6a939e798a")));

    static SimMeter find(String address) {
        for (SimMeter m : ALL) {
            if (m.device.getBleAddress().equalsIgnoreCase(address)) {
                return m;
            }
        }
        return null;
    }

    final BleDevice device;
    final int rssi = -60;
    final BluetoothGattService service;
    final BluetoothGattCharacteristic notifyCharacteristic;
    final BluetoothGattCharacteristic writeCharacteristic;
    private final byte[] id;
    private final Map<String, Long> userPictures = new HashMap<>();
    private final ArrayDeque<byte[][]> rawFiles = new ArrayDeque<>(); // {name, content}
    private String mcuVersion = "V1.00";
    private String pictureVersion = "V1.00";

    private Ble<?> radio;
    private long gap; // ms between the delivery of the frame before and the next frame sent
    private final ArrayDeque<Object[]> outbox = new ArrayDeque<>(); // {frame, gap} not yet delivered
    private long clockOffset;
    private int mtu = 23;
    private byte[] user; // the last cmd 02 payload
    private ByteArrayOutputStream image = new ByteArrayOutputStream();
    private int nextPack = 1;
    private boolean groupOk = true;
    private String md5;

    private SimMeter(String address, String name, String uuid) {
        device = new BleDevice(address, name);
        String hex = address.replace(":", "");
        id = String.format("%24s", name.startsWith("Glucometer") ? "A03" + hex : "B03" + hex)
                .replace(' ', '0').getBytes(StandardCharsets.US_ASCII);
        service = new BluetoothGattService(java.util.UUID.fromString(String.format(uuid, "a")),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(java.util.UUID.fromString(String.format(uuid, "b")),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        writeCharacteristic = new BluetoothGattCharacteristic(java.util.UUID.fromString(String.format(uuid, "c")),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(writeCharacteristic);
    }

    byte[] advertisement() {
        byte[] name = device.getBleName().getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[name.length + 5];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (name.length + 1);
        adv[4] = 0x09;
        System.arraycopy(name, 0, adv, 5, name.length);
        return adv;
    }

    List<BluetoothGattService> services() {
        return Collections.singletonList(service);
    }

    synchronized void connect(Ble<?> radio) {
        this.radio = radio;
        outbox.clear();
        image = new ByteArrayOutputStream();
        nextPack = 1;
    }

    synchronized void disconnect() {
        radio = null;
        outbox.clear();
    }

    /** Radio side: true if frame is the next one due (it leaves the outbox), false if its link dropped. */
    synchronized boolean take(byte[] frame) {
        if (outbox.isEmpty() || outbox.peek()[0] != frame) {
            return false;
        }
        outbox.poll();
        return true;
    }

    /** Radio side, after a delivery: the next frame goes out its gap from now. */
    synchronized void sendNext() {
        Object[] next = outbox.peek();
        if (next != null && radio != null) {
            radio.notifyLater(this, (byte[]) next[0], (Long) next[1]);
        }
    }

    /** One frame written by the phone. Frames that are cut short or lack the A5A5 head are ignored. */
    synchronized void receive(byte[] f) {
        if (f.length < 15 || (f[0] & 0xff) != 0xA5 || (f[1] & 0xff) != 0xA5) {
            return;
        }
        int pack = u16(f, 4), maxPack = u16(f, 6), cmd = f[8] & 0xff, len = u16(f, 9);
        if (f.length < len + 15) {
            return;
        }
        byte[] p = Arrays.copyOfRange(f, 11, 11 + len);
        gap = 30;
        switch (cmd) {
            case 0x01: syncTime(p); break;
            case 0x02: userInfo(p); break;
            case 0x03: case 0x08: case 0x09: imagePacket(cmd, pack, maxPack, p); break;
            case 0x04: startMeasuring(p); break;
            case 0x07: selfTest(); break;
            case 0x0A: rawData(pack, p); break;
            case 0x0C: authorize(p); break;
            default: break; // the 06 ack needs no answer
        }
    }

    private void syncTime(byte[] p) {
        Calendar c = Calendar.getInstance();
        c.set(2000 + p[0], p[1] - 1, p[2], p[3], p[4], p[5]);
        clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
        mtu = u16(p, 6);
        send(0x01, 1, 1, cat(id, ascii("HW1.00"), ascii(mcuVersion), new byte[]{80}, ascii("BT1.00"),
                ascii("V1.00"), ascii("PH1.00"), ascii(pictureVersion), new byte[]{0}));
    }

    private void userInfo(byte[] p) {
        user = p;
        Long crc = userPictures.get(ascii(p, 0, 19));
        send(0x02, 1, 1, cat(id, new byte[]{(byte) (crc == null ? 2 : 1)}, int32(crc == null ? 0 : crc)));
    }

    /** 03 picture, 08 MCU image, 09 picture image: frames must come in order; 10 per answer. */
    private void imagePacket(int cmd, int pack, int maxPack, byte[] p) {
        if (pack == 1) {
            image = new ByteArrayOutputStream();
            nextPack = 1;
            groupOk = true;
        }
        groupOk &= pack == nextPack;
        if (pack == nextPack) {
            image.write(p, 0, p.length);
            nextPack++;
        }
        if (pack % 10 != 0 && pack != maxPack) {
            return;
        }
        int status = 1;
        if (!groupOk) {
            status = 2; // start again from frame 1
            image = new ByteArrayOutputStream();
            nextPack = 1;
            groupOk = true;
        } else if (pack == maxPack) {
            byte[] data = image.toByteArray();
            if (cmd == 0x03) {
                CRC32 crc = new CRC32();
                crc.update(data, 19, data.length - 19);
                userPictures.put(ascii(data, 0, 19), crc.getValue());
            } else if (cmd == 0x08 && md5 != null && !md5.equalsIgnoreCase(md5(data))) {
                status = 3; // image does not match the MD5 it was authorized with
            } else if (cmd == 0x08) {
                mcuVersion = bump(mcuVersion);
            } else {
                pictureVersion = bump(pictureVersion);
            }
        }
        send(cmd, 1, 1, cat(id, new byte[]{(byte) status}));
    }

    private void startMeasuring(byte[] p) {
        String userId = ascii(p, 0, 19);
        boolean known = user != null && userId.equals(ascii(user, 0, 19)) && userPictures.containsKey(userId);
        send(0x04, 1, 1, cat(id, new byte[]{(byte) (known ? 1 : 2)}));
        if (!known) {
            return;
        }
        String mealTime = (p[19] & 0xff) == 0xF0 ? "0000" : String.format("%02d%02d", p[19], p[20]);
        byte[][] steps = {{'1', '0', 0}, {'0', '1', 0}, {'0', '0', 25}, {'0', '0', 50}, {'0', '0', 75}, {'0', '0', 100}};
        gap = 250;
        for (byte[] s : steps) {
            byte[] five = new byte[5];
            send(0x05, 1, 1, cat(id, new byte[]{s[0]}, five, new byte[]{s[1]}, five, new byte[]{s[2]}, five));
        }
        // the result: glucose is the user's reference value (fpg, else the check value)
        int n = user.length;
        int fpg = (int) int32(user, 25);
        int checkGlu = (short) u16(user, n - 32) / 10;
        int glu = fpg > 0 ? fpg : checkGlu;
        int soa = 980, spd = 100, pulse = 72, et = 250, eh = 500;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + clockOffset));
        send(0x06, 1, 1, cat(id, ascii(userId), new byte[]{0}, u16(glu), u16(soa), u16(spd), u16(pulse),
                u16(et), u16(eh), u16(checkGlu), ascii(time)));
        // the raw file of this measurement, for the 0A upload
        String middle = ascii(user, 33, n - 32 - 33); // meal, medication(5), fpgState, diabetes
        StringBuilder raw = new StringBuilder()
                .append(new String(id, StandardCharsets.US_ASCII)).append('\n').append(userId).append('\n')
                .append(device.getBleName()).append("\n0301\n").append(mealTime).append('\n').append(time).append('\n')
                .append(String.format(Locale.US, "%02d,%03d,%03d,%s,%03d,%s,%s", u16(user, 23), u16(user, 19),
                        u16(user, 21), middle.substring(7), fpg, ("00" + middle.charAt(0)),
                        middle.substring(1, 6))).append("\n\n")
                .append(String.format(Locale.US, "%06d,%06d,%06d,%06d", et * 1000, 330000, eh * 1000, 600000))
                .append('\n')
                .append(String.format(Locale.US, "%06d,%06d,%06d,%06d,%06d,%06d,%06d", pulse * 10, soa, 0,
                        glu, spd * 10, checkGlu, 100000)).append('\n');
        for (int i = 0; i < 300; i++) { // pulse wave samples, 50 per second
            raw.append(i).append(',').append(2048 + (int) (512 * Math.sin(i * 2 * Math.PI * pulse / 60 / 50)))
                    .append('\n');
        }
        String name = "RAW_" + time.replaceAll("[^0-9]", "") + "_0001";
        rawFiles.add(new byte[][]{ascii(name), raw.toString().getBytes(StandardCharsets.UTF_8)});
    }

    /** 0A: data 0A asks for the first file, 0B for the next, 00 for frames pack..pack+9 of it. */
    private void rawData(int pack, byte[] p) {
        if (p.length > 0 && p[0] == 0x0B) {
            rawFiles.poll();
        }
        byte[][] file = rawFiles.peek();
        int size = mtu - 22;
        int total = file == null ? 0 : (file[1].length + size - 1) / size;
        if (p.length == 0 || p[0] != 0) {
            byte[] name = file == null ? ascii("00000000000000000000000") : file[0];
            send(0x0A, 1, 1, cat(name, u16(total)));
            return;
        }
        gap = 80;
        for (int i = pack; file != null && i <= total && i < pack + 10; i++) {
            int from = (i - 1) * size;
            send(0x0A, i, total, Arrays.copyOfRange(file[1], from, Math.min(from + size, file[1].length)));
        }
    }

    private void selfTest() {
        byte[] values = new byte[52];
        int[] v = {365, 250, 300, 280, 251, 500, 1200, 1300, 1400, 1500, 215000, 100000, 350};
        for (int i = 0; i < v.length; i++) { // little-endian, as the library's byte2int reads them
            for (int b = 0; b < 4; b++) {
                values[i * 4 + b] = (byte) (v[i] >> (8 * b));
            }
        }
        send(0x07, 1, 1, cat(id, ascii("0001"), values, new byte[]{1, 1, 1}, ascii("V1.00"), ascii("V1.00"),
                ascii(mcuVersion), ascii("10"), ByteUtils.hexStr2Bytes(device.getBleAddress().replace(":", "")),
                ascii("000000")));
    }

    private void authorize(byte[] p) {
        String text = ascii(p, 0, p.length);
        md5 = text.length() > 32 ? text.substring(text.length() - 32) : null;
        send(0x0C, 1, 1, cat(id, new byte[]{(byte) (text.isEmpty() ? 0 : 1)}));
    }

    private void send(int cmd, int pack, int maxPack, byte[] payload) {
        byte[] head = {(byte) 0xA5, (byte) 0xA5, 0x03, 0x01, (byte) (pack >> 8), (byte) pack, (byte) (maxPack >> 8),
                (byte) maxPack, (byte) cmd, (byte) (payload.length >> 8), (byte) payload.length};
        byte[] frame = cat(head, payload, new byte[]{0, 0, (byte) 0xAB, (byte) 0xAB, 0x0D, 0x0A});
        if (radio != null) {
            outbox.add(new Object[]{frame, gap});
            if (outbox.size() == 1) {
                radio.notifyLater(this, frame, gap);
            }
        }
    }

    private static String bump(String version) {
        return String.format(Locale.US, "V%.2f", Double.parseDouble(version.substring(1)) + 0.01);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) << 8 | (b[at + 1] & 0xff);
    }

    private static long int32(byte[] b, int at) {
        return ((long) u16(b, at) << 16) | u16(b, at + 2);
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] int32(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static String ascii(byte[] b, int from, int len) {
        return new String(b, from, len, StandardCharsets.US_ASCII);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
