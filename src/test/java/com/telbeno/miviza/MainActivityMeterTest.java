/*
 * Tests MainActivity's method-channel jobs through DartSide, which sends calls as Dart would and
 * collects the events that the activity sends back. The meter on the other end is the simulated
 * BLE meter. Each test either connects with dart.connect or runs initjar, syncdevice and
 * connectdevice itself, then waits for named events with a timeout and checks their fields. A few
 * tests call app classes directly instead: FingerTestTask, ProtocolFrame and CommandData. Helpers
 * write scratch image files into the activity's cache dir and compute their MD5 for the MCU
 * update.
 */
package com.telbeno.miviza;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import app.ble.DeviceStatus;
import app.ble.FingerTestTask;
import app.device.bean.CommandData;
import app.protocol.ProtocolFrame;
import cn.com.heaton.blelibrary.packaging.update.bluetooth.DfuService;
import io.flutter.plugin.common.MethodChannel;
import no.nordicsemi.android.dfu.DfuBaseService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's method-channel jobs against the simulated meter of the BLE stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMeterTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own DartSide and
     * activity.
     */
    private final DartSide dart = new DartSide();

    @After
    public void disconnectAll() throws InterruptedException {
        // Runs after every test, pass or fail, so that no simulated connection carries over into
        // the next test.
        dart.end();
    }

    @Test
    public void scanThenConnectGivesBindingAndDeviceInfo() {
        dart.call("initjar", null);
        dart.call("syncdevice", null);
        // The scan reports the two simulated meters in this order; item 0 in the call below picks
        // Glucometer-SIM.
        assertEquals("[Glucometer-SIM, Glucose-SIM]", dart.event("DeviceDetected", 20000).get("Device").toString());
        dart.call("connectdevice", DartSide.args("{item:0}"));
        Map<String, Object> binding = dart.event("BindingSuccess", 20000);
        assertEquals("Glucometer-SIM", binding.get("Devicename"));
        assertEquals("A03", binding.get("ghaDeviceType"));
        Map<String, Object> info = dart.event("DeviceInfo", 20000);
        // The simulated meter's ID: its last twelve characters are the MAC digits that show up
        // again in the self-test and DFU checks.
        assertEquals("000000000A03C0FFEE000001", info.get("deviceID"));
        assertEquals("V1.00", info.get("softwareVersionCode"));
        assertEquals("80", info.get("batteryLevel"));
    }

    @Test
    public void measurementGivesResultAndUploadsRawData() throws IOException {
        dart.connect(0);
        String command = LaunchMeter.MEASURE;
        // Drops the "Strattest " method name so that only the JSON arguments are passed.
        dart.call("Strattest", DartSide.args(command.substring(command.indexOf(' ') + 1)));
        dart.event("outputFinger", 20000);
        // The progress events arrive in the order 25, 50, 75; the test then waits for the result.
        assertEquals(Arrays.asList(25, 50, 75), dart.values("Testing", "content"));
        Map<String, Object> result = dart.event("testResult", 20000);
        assertEquals(5.6, result.get("TestValue"));
        assertEquals(5.6, result.get("checkGlu"));
        assertEquals(98.0, result.get("ValSoa2"));
        assertNotNull(result.get("measureTime"));
        dart.event("startupdaterawdata", 20000);
        Map<String, Object> raw = dart.event("PRCINITDATARESULT", 20000);
        assertEquals("5.6", raw.get("GLU"));
        assertEquals("0730", raw.get("MealTime"));
        // userId "10086" comes back left-padded with zeros to 19 characters.
        assertEquals("0000000000000010086", raw.get("userID"));
        // originalData is Base64 text of a gzip stream; the "\\A" delimiter reads the whole
        // unzipped file as a single token.
        byte[] gz = Base64.decode((String) raw.get("originalData"), Base64.DEFAULT);
        String file = new Scanner(new GZIPInputStream(new ByteArrayInputStream(gz)), "UTF-8").useDelimiter("\\A").next();
        // The raw file starts with the device ID line and then the padded user ID line.
        assertTrue(file.startsWith("000000000A03C0FFEE000001\n0000000000000010086\n"));
        dart.event("rawdataupdateFinish", 20000);
        dart.event("未连接", 20000);
    }

    @Test
    public void selfTestReportsChipStatus() {
        dart.call("initjar", null);
        dart.call("SelfTest", null); // the self-test task must make the connection itself
        dart.call("syncdevice", null);
        dart.event("DeviceDetected", 20000);
        dart.call("connectdevice", DartSide.args("{item:0}"));
        dart.event("DeviceInfo", 20000);
        dart.call("startSelfTest", null);
        Map<String, Object> test = dart.event("PRC_TEST", 20000);
        assertEquals(36.5, test.get("tbwd"));
        // The MAC part of the device ID, C0FFEE000001, comes back in lower case.
        assertEquals("c0ffee000001", test.get("bloodsugermacs"));
        assertEquals("V1.00", test.get("MCUbbs"));
        dart.event("未连接", 20000);
    }

    @Test
    public void disConnectDropsLaterEventsUntilInitjar() {
        dart.connect(0);
        // From here until initjar runs again, a Strattest that cannot find a device must not
        // report ERR_NDEV.
        dart.call("disConnect", null);
        Object measure = DartSide.args(LaunchMeter.MEASURE.substring(LaunchMeter.MEASURE.indexOf(' ') + 1));
        dart.call("Strattest", measure);
        // Waits 1.5 s, so that an event, had it been sent, would have arrived before the check.
        dart.idle(1500);
        assertFalse(dart.names().contains("ERR_NDEV"));
        dart.call("initjar", null);
        // After initjar, the same call does report ERR_NDEV, which shows that the events were only
        // blocked, not lost.
        dart.call("Strattest", measure);
        dart.event("ERR_NDEV", 20000);
    }

    @Test
    public void localInfoIsLookedUpOffTheUiThread() {
        // Location permission, an enabled GPS provider and a last known fix are set up so the
        // lookup has a position to work from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) dart.activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Object[] reply = {null};
        // Calls the channel handler directly with a Result that only records success, so the test
        // can see whether the reply came back synchronously.
        dart.activity.channel.fromDart("getLocalinfo", null, new MethodChannel.Result() {
            public void success(Object result) {
                reply[0] = result;
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });
        assertNull(reply[0]); // the UI thread goes on while the address is looked up
        // Polls for at most 40 × 50 ms = 2 s until the background lookup replies.
        for (int i = 0; i < 40 && reply[0] == null; i++) {
            dart.idle(50);
        }
        assertEquals("", reply[0]); // the geocoder here knows no address
    }

    @Test
    public void frameWithWrongLengthOrEndIsRejected() {
        // Each rejected frame differs from the accepted first one in a single value, so each one
        // exercises a single check.
        assertTrue(frame("A5A5030100010001010002AABB0000ABAB").isSuccess());
        assertFalse(frame("A5A5030100010001010003AABB0000ABAB").isSuccess()); // length says 3, 2 sent
        assertFalse(frame("A5A5030100010001010002AABB0000ABAC").isSuccess()); // end marker broken
    }

    @Test
    public void mcuUpdateRunsToSuccessWithProgress() throws Exception {
        assertEquals("UpdataSuccess", mcuUpdate(true));
        // A 6000-byte image gives exactly two progress events, 50 and 100.
        assertEquals(Arrays.asList(50, 100), dart.values("PrcUpdatePro", "content"));
    }

    @Test
    public void mcuUpdateTheMeterRejectsEndsInError() throws Exception {
        assertEquals("UpdataError", mcuUpdate(false));
        // When the MD5 is wrong, no success event is sent before or after the error.
        assertFalse(dart.names().contains("UpdataSuccess"));
    }

    @Test
    public void pictureUpdateRunsToSuccess() throws Exception {
        dart.connect(0);
        // StartUpdate goes before the picture upload, as it does in mcuUpdate.
        dart.call("StartUpdate", null);
        // 4900 bytes are ten whole frames of 490: one batch, no empty frame after it
        dart.call("PicUpdate", DartSide.args("{updateType:2,authorizationCode:'',updateFile:'" + file(4900) + "'}"));
        // The first progress event already says 100, because the whole file goes out in a single
        // batch.
        assertEquals(100, dart.event("PrcUpdatePro", 20000).get("content"));
        dart.event("UpdataSuccess", 20000);
    }

    @Test
    public void pictureUpdateOfAFileThatCannotBeReadEndsInError() {
        dart.connect(0);
        dart.call("StartUpdate", null);
        // The cache dir path names a directory, so reading it as an image file fails.
        dart.call("PicUpdate", DartSide.args("{updateType:2,authorizationCode:'',updateFile:'" + dart.activity.getCacheDir() + "'}"));
        // await returns the first of the listed events to arrive; element 0 is its name.
        assertEquals("UpdataError", dart.await(20000, "UpdataSuccess", "UpdataError")[0]);
    }

    @Test
    public void workerTakesTheAnswerToItsLastTryAndSelectsAfterCancel() {
        dart.call("initjar", null);
        dart.call("syncdevice", null);
        dart.event("DeviceDetected", 20000);
        final List<DeviceStatus> got = new CopyOnWriteArrayList<>();
        // A double-brace subclass sets retryCount in its instance initializer, before selectDevice
        // runs; the listener keeps only the status from each event.
        FingerTestTask worker = new FingerTestTask(e -> got.add(e.getFirst()), dart.activity) {{
            retryCount = 1; // one try only: the meter's answer to command 01 comes on the last
        }};
        worker.selectDevice(dart.activity.devices.get(0));
        // Polls for at most 100 × 100 ms = 10 s until the task reports either the init-time status
        // or an error.
        for (int i = 0; i < 100 && !got.contains(DeviceStatus.PRC_INITTIME) && !got.contains(DeviceStatus.ERR); i++) {
            dart.idle(100);
        }
        assertTrue(got.toString(), got.contains(DeviceStatus.PRC_INITTIME) && !got.contains(DeviceStatus.ERR));
        worker.cancel(); // releases the shared manager; selecting again must not throw
        // This has no assertion: the test fails only if selecting again throws.
        worker.selectDevice(dart.activity.devices.get(0));
    }

    @Test
    public void commandDataScalesTwoDecimalsExactlyAndTakesUnsetStatesAsOff() {
        CommandData data = new CommandData();
        data.setCheckGlu("0.29");
        data.setChecks(new String[]{"0.57", "-1000"});
        data.setMealTime("1012");
        // "0.29" times 100 is 28.999999999999996 in double arithmetic, so cutting the product off
        // would give 28; the bytes {0, 29} require exact scaling.
        assertArrayEquals(new byte[]{0, 29}, data.getCheckGlu());
        // "-1000" turns into two zero bytes, the same as an unset value.
        assertArrayEquals(new byte[]{0, 57, 0, 0}, data.getChecks());
        assertArrayEquals(new byte[]{10, 12}, data.getMealTime());
    }

    @Test
    public void dfuHandsFileAndAddressToTheDfuService() throws Exception {
        dart.connect(0);
        String path = file(100).getPath();
        dart.call("updateBluDevice", DartSide.args("{updateType:1,authorizationCode:'',updateFile:'" + path + "'}"));
        Intent started = null;
        // Polls for at most 40 × 100 ms = 4 s for the DFU service start.
        for (int i = 0; i < 40 && started == null; i++) {
            dart.idle(100);
            started = shadowOf(dart.activity).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(DfuService.class.getName(), started.getComponent().getClassName());
        // The address is the simulated meter's MAC, the same digits as the tail of its device ID.
        assertEquals("C0:FF:EE:00:00:01", started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(path, started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        // the service reports completion
        LocalBroadcastManager.getInstance(dart.activity).sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "C0:FF:EE:00:00:01"));
        // The success event follows the completion broadcast sent above for this same address.
        dart.event("UpdataSuccess", 20000);
    }

    @Test
    public void b03UpdateReportsSuccessAndFailure() throws Exception {
        // Characters 9 to 11 of the device ID give the model: for item 0,
        // "000000000A03C0FFEE000001" gives "A03", and item 1 must give "B03".
        assertEquals("B03", dart.connect(1).get("deviceID").toString().substring(9, 12));
        dart.call("updateBluDeviceB03", DartSide.args("{updateType:1,authorizationCode:'',updateFile:'" + file(5000) + "'}"));
        dart.event("UpdataSuccess", 20000);
        // A zero-byte file must end in UpdataError.
        dart.call("updateBluDeviceB03", DartSide.args("{updateType:1,authorizationCode:'',updateFile:'" + file(0) + "'}"));
        dart.event("UpdataError", 20000);
    }

    /** Connects, frees the link and updates the MCU with a 6000-byte image; returns the end event. */
    private String mcuUpdate(boolean rightMd5) throws Exception {
        dart.connect(0);
        File image = file(6000);
        // BigInteger drops leading zeros and %032x puts them back, so the hex MD5 always has 32
        // digits; signum 1 keeps the digest value positive.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(java.nio.file.Files.readAllBytes(image.toPath()))));
        dart.call("StartUpdate", null);
        dart.call("MCUUpdate", DartSide.args("{updateType:1,authorizationCode:'AUTH1234',updateFile:'" + image
                + "',MD5:'" + (rightMd5 ? md5 : new StringBuilder(md5).reverse()) + "'}"));
        // The update gets up to 30 s, longer than the other waits.
        String end = (String) dart.await(30000, "UpdataSuccess", "UpdataError")[0];
        // Idles briefly after the end event so that any later events land before the callers check
        // names() or values().
        dart.idle(300);
        return end;
    }

    private File file(int size) throws IOException {
        // The file goes into the activity's cache dir, so its path can be read by the code under
        // test.
        File f = File.createTempFile("image", ".bin", dart.activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            for (int i = 0; i < size; i++) {
                // write(int) keeps only the low 8 bits of i * 7, so the file is exactly size bytes
                // long, with a repeating pattern.
                out.write(i * 7);
            }
        }
        return f;
    }

    private static ProtocolFrame frame(String hex) {
        // ProtocolFrame takes a List<Byte>, so the decoded array is boxed into one byte at a time.
        java.util.ArrayList<Byte> bytes = new java.util.ArrayList<>();
        for (byte b : cn.com.heaton.blelibrary.ble.utils.ByteUtils.hexStr2Bytes(hex)) {
            bytes.add(b);
        }
        return new ProtocolFrame(bytes);
    }
}
