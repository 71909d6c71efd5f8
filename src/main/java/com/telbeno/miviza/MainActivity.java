/*
 * Bridges a Flutter UI to native Bluetooth measurement and firmware-update tasks over two method
 * channels. Commands from Dart on the info channel create and drive a measurement task
 * (GlucoseTestTask or FingerTestTask) or an update task. Those tasks report back through two
 * ResultListener objects, which turn many DeviceStatus values into named method calls posted to
 * Dart on the UI thread. Fields shared by the handlers and listeners carry state between calls:
 * the scanned device list, the selected device, the connect and cancel flags, the pending update
 * settings and the updateSent flag. The expected order is initjar, then a DeviceDetected list
 * before connectdevice, and MCUUpdate or PicUpdate before updateListener sees PRC_INITTIME, which
 * is what starts the pending update.
 */
package com.telbeno.miviza;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import app.device.bean.Cmd01Bean;
import app.device.bean.GluResult;
import app.device.bean.MeasureData;
import app.device.bean.OriginalDataBean;
import app.device.bean.RssiDevice;
import app.ble.DeviceStatus;
import app.ble.FingerTestTask;
import app.ble.FirmwareUpgrader;
import app.ble.GlucoseTestTask;
import app.ble.Pair;
import app.ble.ResultListener;
import app.ble.UpgradeController;
import upgrade.bluetooth.BluetoothUpgrader;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The activity that hosts the Flutter engine. Everything it exposes to Dart is set up in
 * configureFlutterEngine. Its fields are read and written both by the channel handlers and by
 * listener callbacks, which post their channel calls back through runOnUiThread.
 */
public class MainActivity extends FlutterActivity {
    /**
     * Created in configureFlutterEngine; status events go out on it and most commands from Dart arrive on it.
     */
    MethodChannel channel;
    /**
     * Second channel. Its handler answers only the two Bluetooth state queries, and
     * onActivityResult uses it to send Blueopen when the user accepts a system prompt.
     */
    MethodChannel blueChannel;
    /**
     * measurer holds the current measurement or self-test task; initjar, SelfTest and StartUpdate
     * replace it or set it to null. updater holds the FirmwareUpgrader for MCU or picture updates;
     * it is created after a delay by MCUUpdate or PicUpdate and set back to null once the finish
     * event has been sent.
     */
    UpgradeController measurer, updater;
    /**
     * Created anew on each updateBluDeviceB03 call; the field keeps it reachable for the timer
     * task that starts the upload one second later.
     */
    BluetoothUpgrader b03Updater;
    /**
     * Set to true by updateListener on DISCONNECTED and reset to false after an update's finish
     * event has been posted to Dart.
     */
    boolean disconnected;
    /**
     * Set by PRC_UPDATE and read on PRC_FINISH to choose between the success and error events,
     * then reset so that the next update starts from false.
     */
    boolean updateSent;
    TextView textView;
    Button button;
    /**
     * Latest scan results, replaced wholesale on each PRC_DEVICES event. connectdevice indexes
     * into it with the position Dart sends back, so its order must stay the same as the
     * DeviceDetected name list built from it.
     */
    ArrayList<RssiDevice> devices = new ArrayList<>();
    /**
     * Name image produced by ImageGenerator; Strattest passes it to the task config under
     * userNamePicture.
     */
    File userPicture;
    /**
     * Device picked by connectdevice. Both Bluetooth update paths read its address, and the MCU
     * and picture paths hand it to the upgrader, so a successful connectdevice has to come first.
     */
    RssiDevice selectedDevice;
    /**
     * deviceName and deviceType are copied from the chosen device in connectdevice and echoed back
     * to Dart in the BindingSuccess event.
     */
    String deviceName;
    String deviceType;
    /**
     * Settings for a pending MCU or picture update. MCUUpdate and PicUpdate replace the map, and a
     * non-empty map makes updateListener configure and start updater when PRC_INITTIME arrives;
     * the initial empty map means nothing is pending.
     */
    Map<String, Object> updateInfo = new HashMap<>();

    /**
     * True only when a default adapter exists and is switched on. A phone without Bluetooth gets
     * false rather than an exception.
     */
    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Same check as isBluetoothEnabled. The info channel's handlers use this one and blueChannel's
     * handlers use the other.
     */
    private boolean isBluetoothAdapterEnabled() {
        BluetoothAdapter mBluetoothadapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothadapter != null && mBluetoothadapter.isEnabled();
    }

    /**
     * Location counts as on if either the GPS or the network provider is enabled. For example, a
     * phone with only network location turned on reports true.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        boolean gps = locationManager.isProviderEnabled("gps");
        boolean network = locationManager.isProviderEnabled("network");
        return gps || network;
    }

    /**
     * Launches the system prompt that asks the user to turn Bluetooth on. The user's answer
     * arrives later in onActivityResult with request code 1, not as a return value here.
     */
    private void requestEnableBluetooth() {
        Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        this.startActivityForResult(enableBtIntent, 1);
    }

    /**
     * On API 18 and above, support means the BluetoothManager exposes an adapter. Older versions
     * count as unsupported, so openBuleTooth and getBuleTooth on both channels answer false there.
     */
    private boolean isBluetoothSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager manager = (BluetoothManager) this.getSystemService("bluetooth");
            BluetoothAdapter adapter = manager.getAdapter();
            return adapter != null;
        } else {
            return false;
        }
    }

    /**
     * Opens the system location settings screen and, without waiting for the user, returns the
     * current setting. On API 19 and above this comes from the location_mode secure setting, where
     * any mode other than off counts as on; before that it is true when the allowed-providers list
     * is non-empty.
     */
    public boolean openLocationSettings() {
        Intent gpsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.startActivityForResult(gpsIntent, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // A missing key throws SettingNotFoundException, which is reported as location
                // off.
                int locationMode = Settings.Secure.getInt(this.getContentResolver(), "location_mode");
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), "location_providers_allowed");
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Shared argument map for every event that carries no data. The same instance is sent each
     * time, so entries must never be put into it.
     */
    Map<String, Object> emptyArgs = new HashMap<>();

    /**
     * Results are handled the same way whatever the request code, so both the Bluetooth prompt and
     * the location settings screen end up here. Only a RESULT_OK answer is forwarded to Dart, as
     * Blueopen; any other result code is just logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Log.e("测试：", "RESULT_OK");
            try {
                // Any exception is swallowed, including the one thrown when blueChannel has not
                // been created yet, so an activity result can never crash the activity.
                blueChannel.invokeMethod("Blueopen", emptyArgs, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
            } catch (Exception ex) {
            }

            return;
        }
        Log.e("测试：", "resultCode" + resultCode);
    }

    /**
     * Relaxes StrictMode first, then sets the push SDK's data-collection permission
     * (JCollectionAuth) from the stored privacy consent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll switches off StrictMode's thread checks, so disk or network access on the
            // main thread is no longer reported. The geocoding path below still moves its lookup
            // to a worker thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Log.i("UMLog", "onCreate@MainActivity");
        try {
            JPushInterface.setDebugMode(false);
            // Consent counts only when the stored value is exactly the string true. A missing
            // value (null) or any other text turns collection off. Any exception here is logged
            // and the activity carries on starting.
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
            String acceptPrivacy = preferenceHelper.getString("accept_privacy");
            if (acceptPrivacy == null || !acceptPrivacy.equals("true")) {
                JCollectionAuth.setAuth(this, false);
            } else {
                JCollectionAuth.setAuth(this, true);
            }
        } catch (Exception e) {
            Log.e("error", "onCreate@MainActivity");
        }
    }

    /**
     * Placeholder listener; configureFlutterEngine replaces it before any task is created with it.
     */
    ResultListener measureListener = new ResultListener() {
        @Override
        public void onResult(Pair statue) {
        }
    };

    /**
     * Placeholder, like measureListener. configureFlutterEngine assigns the real handler, and each
     * task keeps the listener object it was given when it was created.
     */
    ResultListener updateListener = new ResultListener() {
        @Override
        public void onResult(Pair status) {
        }
    };

    /**
     * Guards connectdevice against a second request while one is pending. It is set when a
     * connection is requested and cleared by CONNECTED (on the UI thread), by a PRC_DEVICES scan
     * result, or by initjar.
     */
    boolean connecting = false;
    /**
     * Set by disConnect so that measureListener drops every later event. initjar and syncdevice
     * clear it again.
     */
    boolean connectCancelled = false;

    /**
     * Builds both listeners before creating either channel. Every task created from a channel call
     * is therefore handed the real handlers rather than the placeholders.
     */
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // Turns the statuses of a measurement or self-test task into method calls on channel. For
        // each handled status it copies the payload into a fresh map on the calling thread, then
        // posts the channel call to the UI thread, where Flutter channel calls must be made.
        // Unhandled statuses are ignored. Exceptions raised while handling a status are printed
        // and never reach the task.
        measureListener = new ResultListener() {
            @Override
            public void onResult(Pair statue) {
                try {
                    // A null payload is logged as n/a. A null status would throw here and be
                    // absorbed by the outer catch.
                    Log.d("测试：", "接收的事件 => " + statue.getFirst()
                            .getMessage() + " : " + (statue.getSecond() == null ? "n/a" : statue.getSecond()
                            .toString()));
                    // After disConnect every event is discarded, CONNECTED included, so Dart hears
                    // nothing until initjar or syncdevice clears the flag.
                    if (connectCancelled) {
                        Log.e("测试：", "已请求断开，不接受消息");
                        return;
                    }
                    // On connection Dart receives the name and type captured by connectdevice.
                    if (statue.getFirst() == DeviceStatus.CONNECTED) {
                        Log.e("测试：", "已连接");
                        final Map<String, Object> bindingArgs = new HashMap<>();
                        bindingArgs.put("Devicename", deviceName);
                        bindingArgs.put("ghaDeviceType", deviceType);
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Failure replies from Dart are ignored, and any exception
                                    // from the call is swallowed. The event branches below follow
                                    // the same pattern.
                                    channel.invokeMethod("BindingSuccess", bindingArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                                // Cleared only after the call has been made, on the UI thread, so
                                // a connectdevice arriving in between is still rejected.
                                connecting = false;
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.CONNECTTING) {
                        Log.e("测试：", "正在连接");
                    } else if (statue.getFirst() == DeviceStatus.PRC_INITTIME) {
                        Log.e("测试：", "同步时间完成");
                        // The time-sync status carries a Cmd01Bean with version, battery and
                        // run-type data. A payload of another type throws ClassCastException,
                        // which the outer catch absorbs, so no DeviceInfo is sent.
                        Cmd01Bean cmd01Bean = (Cmd01Bean) statue.getSecond();
                        final Map<String, Object> deviceInfo = new HashMap<>();
                        deviceInfo.put("deviceID", cmd01Bean.getDeviceId());
                        deviceInfo.put("hardwareVersionCode", cmd01Bean.getHardwareVersion());
                        deviceInfo.put("softwareVersionCode", cmd01Bean.getSoftwareVersion());
                        deviceInfo.put("batteryLevel", cmd01Bean.getBatteryLevel());
                        deviceInfo.put("bluetooth_hardwareVersionCode", cmd01Bean.getBluetoothHardwareVersion());
                        deviceInfo.put("bluetooth_softwareVersionCode", cmd01Bean.getBluetoothSoftwareVersion());
                        deviceInfo.put("picture_hardwareVersionCode", cmd01Bean.getPictureHardwareVersion());
                        deviceInfo.put("picture_softwareVersionCode", cmd01Bean.getPictureSoftwareVersion());
                        deviceInfo.put("run_type", cmd01Bean.getRunType());

                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("DeviceInfo", deviceInfo, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_FINISH) {
                        Log.e("测试：", "未连接");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Several status events use non-ASCII method names like this
                                    // one, and Dart's handler has to match them character for
                                    // character.
                                    channel.invokeMethod("未连接", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.CONNECTERROR) {
                        // A connection error is reported to Dart, and the task is then stopped and
                        // cancelled.
                        Log.e("测试：", "CONNECTERROR");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("CONNECTERROR", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                    // stop and cancel run inside the posted runnable, after the
                                    // event has been sent. A null measurer throws there and the
                                    // exception is swallowed.
                                    measurer.stop();
                                    measurer.cancel();
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_DEVICES) {
                        Log.e("测试：", "搜索到设备");
                        // A scan result ends any pending connect attempt, so the next
                        // connectdevice is accepted.
                        connecting = false;
                        // The previous list is replaced rather than merged. An index taken from an
                        // older DeviceDetected message may now point at a different device.
                        devices.clear();
                        if (statue.getSecond() != null) {
                            // The payload is cast unchecked to a list of RssiDevice. A null
                            // payload leaves the list empty, and Dart then receives an empty
                            // Device list.
                            devices.addAll((ArrayList<RssiDevice>) statue.getSecond());
                        }
                        ArrayList<String> deviceList = new ArrayList<>();
                        deviceList.clear();
                        // Names keep the same order as devices, which is what makes Dart's chosen
                        // index valid for connectdevice. For example, devices [A, B] gives Device
                        // [nameA, nameB], and item 1 selects B.
                        for (int i = 0, count = devices.size(); i < count; i++) {
                            deviceList.add(devices.get(i).getDevice().getBleName().toString());
                        }
                        final Map<String, Object> detectedArgs = new HashMap<>();
                        detectedArgs.put("Device", deviceList);
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("DeviceDetected", detectedArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_RESULT) {
                        // The result's readings arrive as strings and are parsed here. A null or
                        // non-numeric reading throws, the outer catch absorbs it, and no
                        // testResult is sent.
                        GluResult bean = (GluResult) statue.getSecond();
                        double value = Double.parseDouble(bean.getGlucose());
                        // Glucose is rounded half-up to two decimals: 5.125 becomes 5.13 and 5.124
                        // becomes 5.12. The BigDecimal is built from the double, so the rounding
                        // works on the double's exact binary value.
                        BigDecimal glucoseValue = new BigDecimal(value)
                                .setScale(2, BigDecimal.ROUND_HALF_UP);
                        Log.e("测试：", bean.toString());
                        // The other readings are passed on unrounded under Dart's key names. SPD
                        // is sent as ValBv and PSE as ValPulse.
                        double valueSOA = Double.parseDouble(bean.getSoa());
                        double valueSPD = Double.parseDouble(bean.getSpd());
                        double valuePSE = Double.parseDouble(bean.getPse());
                        double valueET = Double.parseDouble(bean.getEt());
                        double valueEH = Double.parseDouble(bean.getEh());
                        // checkGlu is optional. valueCareGlu holds 0 when it is absent, but Dart
                        // then receives an explicit null under checkGlu, not that 0.
                        double valueCareGlu;
                        if (bean.getCheckGlu() != null) {
                            valueCareGlu = Double.parseDouble(bean.getCheckGlu());
                        } else {
                            valueCareGlu = 0;
                        }
                        final Map<String, Object> resultArgs = new HashMap<>();
                        resultArgs.put("TestValue", glucoseValue.doubleValue());
                        resultArgs.put("ValSoa2", valueSOA);
                        resultArgs.put("ValBv", valueSPD);
                        resultArgs.put("ValPulse", valuePSE);
                        resultArgs.put("ValEt", valueET);
                        resultArgs.put("ValEh", valueEH);
                        if (bean.getCheckGlu() != null) {
                            resultArgs.put("checkGlu", valueCareGlu);
                        } else {
                            resultArgs.put("checkGlu", null);
                        }

                        // The measurement time is passed through in whatever type the bean
                        // returns.
                        resultArgs.put("measureTime", bean.getMeasureTime());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("testResult", resultArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR) {
                        Log.e("测试：", "测试失败");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("测试失败", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_TEST) {
                        Log.d("本机自检", "本机自检返回的数据");
                        // Self-test results arrive as MeasureData, normally from the
                        // FingerTestTask created by SelfTest. Each field is copied under the key
                        // Dart expects, and a failure while copying prints the exception and skips
                        // PRC_TEST.
                        MeasureData measureData = (MeasureData) statue.getSecond();
                        final Map<String, Object> test = new HashMap<>();
                        try {
                            test.put("deviceID", measureData.getDeviceId());
                            test.put("testType", measureData.getTestType());
                            test.put("tbwd", measureData.getTbwd());
                            test.put("hjwd", measureData.getHjwd());
                            test.put("ydwd", measureData.getYdwd());
                            test.put("jdwd", measureData.getJdwd());
                            test.put("hjwd2", measureData.getHjwd2());
                            test.put("hjsd", measureData.getHjsd());
                            test.put("ray660", measureData.getRay660());
                            test.put("ray730", measureData.getRay730());
                            test.put("ray805", measureData.getRay805());
                            test.put("ray940", measureData.getRay940());
                            test.put("ftmad", measureData.getFtmad());
                            test.put("k", measureData.getKFactor());
                            test.put("tem", measureData.getTemperature());
                            test.put("jmxpzts", measureData.getEncryptChipStatus());
                            test.put("jmxpcxs", measureData.getEncryptChipProgram());
                            test.put("flashxpzts", measureData.getFlashChipStatus());
                            test.put("flashbbs", measureData.getFlashVersion());
                            test.put("bluetoothbbs", measureData.getBleVersion());
                            test.put("MCUbbs", measureData.getMcuVersion());
                            test.put("bloodsugerbbs", measureData.getGlucoseVersion());
                            test.put("bloodsugermacs", measureData.getBleMac());
                            test.put("bys", measureData.getAuxValue());
                            // versionCode is read from the task's getProgress(), not from the
                            // data, so measurer must still hold the self-test task when its result
                            // arrives.
                            test.put("versionCode", measurer.getProgress());
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    channel.invokeMethod("PRC_TEST", test, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                }
                            });


                        } catch (Exception ex) {
                            System.out.println("异常" + ex);
                        }
                    } else if (statue.getFirst() == DeviceStatus.ERR_NDEV) {
                        Log.e("测试：", "没有搜索到设备");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("ERR_NDEV", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_INIT) {
                        // The init, ready and unknown-user statuses are only logged, and Dart is
                        // not told about them. The same holds for PRC_BEGIN.
                        Log.e("测试：", "初始化进程");
                    } else if (statue.getFirst() == DeviceStatus.PRC_READY) {
                        Log.e("测试：", "设备准备完成");
                    } else if (statue.getFirst() == DeviceStatus.ERR_USER) {
                        Log.e("测试：", "设备没有该用户信息");
                    } else if (statue.getFirst() == DeviceStatus.ERR_FINGER) {
                        // This status prompts the user to insert a finger, and Dart receives it as
                        // inputFinger.
                        Log.e("测试：", "环境温湿度正常或者等于10秒了,可以插入手指");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("inputFinger", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR_HJER) {
                        Log.e("测试：", "环境温度不正常");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("环境温度不正常", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR_FINGERIN) {
                        // Finger detected in the device; Dart receives FingerInDevice.
                        Log.e("测试：", "手指已经放入");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("FingerInDevice", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_BEGIN) {
                        Log.e("测试：", "测量开始了");
                    } else if (statue.getFirst() == DeviceStatus.ERR_FNGR) {
                        Log.e("测试：", "未检测到手指");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("未检测到手指", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR_SZER) {
                        Log.e("测试：", "手指温度不符");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("手指温度不符", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_DATA) {
                        // Dart is told outputFinger; the payload that comes with this status is
                        // only logged.
                        Log.e("测试：", "测试完成" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("outputFinger", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR_ERRO) {
                        Log.e("测试：", "手指已拔出");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("手指已拔出", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_PROCESS) {
                        // Progress while a test runs.
                        Log.e("测试：", "测试中 》》" + statue.getSecond());
                        final Map<String, Object> progressArgs = new HashMap<>();
                        // The payload's string form must be an integer; for example, 40 is sent as
                        // content 40. Anything else throws NumberFormatException, and no Testing
                        // event is sent.
                        progressArgs.put("content", Integer.valueOf(statue.getSecond()
                                .toString()));
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("Testing", progressArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.FINDINGDEVICES) {
                        // Scanning has started; Dart gets findDevice, and the payload is only
                        // logged.
                        Log.e("测试：", "正在搜索设备" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("findDevice", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR_NDEV) {
                        Log.e("测试：", "设备不存在" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("Bindingfailed", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                                            Log.e("测试：", "errorCode");
                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_FINISH) {
                        Log.e("测试：", "测量结束，数据传输完成蓝牙断开" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("Finish", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_INITDATAFINISH) {
                        // The raw-data statuses map as follows: PRC_INITDATASTART to
                        // startupdaterawdata, PRC_INITDATARESULT to PRCINITDATARESULT,
                        // PRC_INITDATAFINISH to rawdataupdateFinish, and ERR_INITDATA to
                        // rawdataupdateFail.
                        Log.e("测试：", "原始数据上传完成" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("rawdataupdateFinish", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_INITDATARESULT) {
                        Log.e("测试：", "接收到一个原始数据" + statue.getSecond());
                        // Each raw record is flattened into one map and sent as its own
                        // PRCINITDATARESULT call.
                        OriginalDataBean bean = (OriginalDataBean) statue.getSecond();
                        final Map<String, Object> rawData = new HashMap<>();
                        rawData.put("deviceID", bean.getDeviceId());
                        rawData.put("userID", bean.getUserId());
                        rawData.put("GLU", bean.getGlucose());
                        rawData.put("SOA", bean.getSoa());
                        rawData.put("PSE", bean.getPse());
                        rawData.put("date", bean.getDate());
                        rawData.put("time", bean.getTime());
                        rawData.put("fileName", bean.getFileName());
                        rawData.put("ET", bean.getEt());
                        rawData.put("EH", bean.getEh());
                        rawData.put("MealTime", bean.getMealTime());
                        // The bean's getMeal() goes under TestType, while MealTime holds
                        // getMealTime().
                        rawData.put("TestType", bean.getMeal());
                        rawData.put("originalData", new String(bean.getRawData()));
                        rawData.put("CheckGlu", bean.getCheckGlu());
                        rawData.put("SPD", bean.getSpd());
                        // FT and FH are copied in their own try, so a failure there drops only
                        // those two keys and the rest of the record is still sent.
                        try {
                            rawData.put("FT", bean.getFt());
                            rawData.put("FH", bean.getFh());
                        } catch (Exception ex) {
                        }

                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("PRCINITDATARESULT", rawData, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_INITDATASTART) {
                        Log.e("测试：", "开始上传原始数据" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("startupdaterawdata", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR_HJER_ETH) {
                        // High ambient temperature; Dart receives this under a non-ASCII method
                        // name.
                        Log.e("测试：", "环境温度过高" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("环境温度偏高", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.ERR_INITDATA) {
                        Log.e("测试：", "接收原始数据失败" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.invokeMethod("rawdataupdateFail", emptyArgs, new MethodChannel.Result() {
                                        @Override
                                        public void success(Object result) {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_INITDATANO) {
                        // No raw data is waiting. This is only logged, the posted runnable does
                        // nothing, and Dart gets no event.
                        Log.e("测试：", "没有需要上传的原始数据" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    } else {
                        // Unknown statuses return without doing anything.
                        return;
                    }
                } catch (Exception e) {
                    // Stops a parse, cast or null error in any branch from propagating back into
                    // the task that called onResult.
                    System.out.print(e);
                }
            }
        };

        // Handles statuses from the three update paths: the FirmwareUpgrader in updater, the
        // FirmwareUpdater in updateBluDevice and the BluetoothUpgrader in updateBluDeviceB03.
        // Progress and outcome go to Dart on channel. PRC_UPDATE followed by PRC_FINISH means
        // success, and PRC_INITTIME starts a pending MCU or picture update. There is no outer
        // catch, so a failed payload cast propagates to whichever updater called onResult.
        updateListener = new ResultListener() {
            @Override
            public void onResult(Pair status) {
                status.getFirst()
                        .getMessage();
                System.out.println(status.getFirst());
                // Start of a Bluetooth update is only logged; the posted runnable is empty.
                if (status.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_START) {
                    Log.e("测试：", "开始升级");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else if (status.getFirst() == DeviceStatus.PRC_UPDATE_PRO) {
                    Log.e("测试：", "主板升级进度");
                    // Main-board progress must come as an Integer payload and is forwarded as
                    // content; for example, 75 is sent as content 75.
                    int progress = (Integer) status.getSecond();
                    Log.e("测试：", "主板安裝进度 = " + progress);
                    final Map<String, Object> progressArgs = new HashMap<>();
                    progressArgs.put("content", progress);
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.invokeMethod("PrcUpdatePro", progressArgs, new MethodChannel.Result() {
                                    @Override
                                    public void success(Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, String errorMessage, Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                            } catch (Exception ex) {
                            }
                        }
                    });

                } else if (status.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_PRO) {
                    Log.e("测试：", "蓝牙升级进度");
                    // Bluetooth update progress is logged with its percent and speeds, but Dart
                    // receives no event for it.
                    cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean progress = (cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean) status.getSecond();
                    Log.e("测试：", "升级进度 = " + progress.getPercent() + "\n" + "speed = " + progress
                            .getSpeed() + "avgSpeed = " + progress.getAvgSpeed());
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else if (status.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_FAIL) {
                    // A failure and an error both reach Dart as UpdataError, so Dart can't tell
                    // them apart.
                    Log.e("测试：", "升级失败");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.invokeMethod("UpdataError", emptyArgs, new MethodChannel.Result() {
                                    @Override
                                    public void success(Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, String errorMessage, Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                            } catch (Exception ex) {
                            }
                        }
                    });

                } else if (status.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_FINISH) {
                    // Completion of a Bluetooth update is reported as UpdataSuccess directly,
                    // without the updateSent check used for PRC_FINISH.
                    Log.e("测试：", "蓝牙升级完成");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.invokeMethod("UpdataSuccess", emptyArgs, new MethodChannel.Result() {
                                    @Override
                                    public void success(Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, String errorMessage, Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                            } catch (Exception ex) {
                            }
                        }
                    });

                } else if (status.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_ERROR) {
                    Log.e("测试：", "升级错误" + status.getSecond());
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.invokeMethod("UpdataError", emptyArgs, new MethodChannel.Result() {
                                    @Override
                                    public void success(Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, String errorMessage, Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                            } catch (Exception ex) {
                            }
                        }
                    });

                } else if (status.getFirst() == DeviceStatus.DISCONNECTED) {
                    // Only recorded in the field; nothing is sent to Dart.
                    disconnected = true;
                } else if (status.getFirst() == DeviceStatus.PRC_UPDATE) {
                    // Marks that the whole file went out. The next PRC_FINISH then reports
                    // success.
                    updateSent = true;
                } else if (status.getFirst() == DeviceStatus.PRC_FINISH) {
                    // The update succeeded only if the whole file was sent (PRC_UPDATE) first.
                    final String finishEvent = updateSent ? "UpdataSuccess" : "UpdataError";
                    // Reset before posting, so the flag is already false for the next update even
                    // if this runnable hasn't run yet. For example, PRC_UPDATE then PRC_FINISH
                    // sends UpdataSuccess, and a PRC_FINISH with no PRC_UPDATE before it sends
                    // UpdataError.
                    updateSent = false;
                    Log.e("测试：", "MCU/图片升级结束 " + finishEvent);
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e("测试：", "触发下一步");
                                channel.invokeMethod(finishEvent, emptyArgs, new MethodChannel.Result() {
                                    @Override
                                    public void success(Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, String errorMessage, Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                                // The upgrader is cancelled and dropped only after Dart has been
                                // told, so the next MCUUpdate or PicUpdate builds a new one. If
                                // updater is already null, cancel throws inside the try and
                                // updater stays null.
                                disconnected = false;
                                updater.cancel();
                                updater = null;
                            } catch (Exception ex) {
                            }
                        }
                    });

                }
                // These two checks are separate ifs rather than part of the chain above, so they
                // run in addition to it.
                if (status.getFirst() == DeviceStatus.CONNECTED) {
                    Log.e("测试：", "已连接");
                }
                if (status.getFirst() == DeviceStatus.PRC_INITTIME) {
                    // once the device has synced its time, start any pending MCU/picture update
                    try {
                        // An empty map means no MCU or picture update is pending, and the time
                        // sync is ignored. After MCUUpdate it holds updateType, authorizationCode,
                        // updateFile and MD5; after PicUpdate it holds the same keys without MD5.
                        if (updateInfo.size() > 0) {
                            Log.d("初始化", "lalalalalalala");
                            Log.d("初始化", "UpdateInfoMap的全部值：" + updateInfo.toString());
                            // updater must exist by now. If it doesn't, the call throws inside the
                            // try and the error is only logged.
                            updater.config(updateInfo);
                            updater.start();
                        }
                    } catch (Exception e) {
                        Log.e("测试：", "isfirst" + e);
                        e.printStackTrace();
                    }
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        };
        // Command channel. Its name must match the Dart side exactly.
        channel = new MethodChannel(flutterEngine.getDartExecutor(), "demo.gawkat.com/info");
        channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // Only the location and Bluetooth queries reply through result; the other commands
                // never answer the call.
                if (call.method.equals("initjar")) {
                    // initjar resets both connect flags and installs a fresh GlucoseTestTask wired
                    // to measureListener. It also sets updater to null, so a pending update's
                    // PRC_INITTIME can no longer start one.
                    try {
                        connecting = false;
                        connectCancelled = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    measurer = new GlucoseTestTask(measureListener, MainActivity.this);
                    updater = null;
                    measurer.setDebug(true);
                    System.out.println("初始化work");
                } else if (call.method.equals("generateimages")) {
                    try {
                        // Generates a name image from a fixed sample name. Strattest later
                        // regenerates it from the real user name.
                        userPicture = ImageGenerator.generate(MainActivity.this, "拉拉");
                        Log.e("测试：", "生成图片完成");
                    } catch (Exception ex) {
                        Log.e("测试：", "生成图片" + ex);
                    }
                } else if (call.method.equals("syncdevice")) {
                    // Lets events through again after a disConnect, then pauses the current task.
                    try {
                        connectCancelled = false;
                        measurer.pause();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.method.equals("connectdevice")) {
                    Log.d("Testing", "开始连接设备");
                    // A second connect request while one is pending is dropped.
                    if (connecting) {
                        return;
                    }
                    connecting = true;
                    try {
                        // item is an index into devices from the last DeviceDetected list. An
                        // out-of-range index, or a null measurer, throws and is printed;
                        // connecting then stays true until CONNECTED, a new scan result or initjar
                        // clears it.
                        measurer.selectDevice(devices.get((Integer) call.argument("item")));
                        deviceName = devices.get((Integer) call.argument("item"))
                                .getDevice()
                                .getBleName()
                                .toString();
                        deviceType = devices.get((Integer) call.argument("item"))
                                .getDeviceType()
                                .toString();
                        // Assigned last, so if an earlier step throws, the previous selection
                        // stays in place.
                        selectedDevice = devices.get((Integer) call.argument("item"));
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.method.equals("stop")) {
                    try {
                        // Any failure, such as no task having been created yet, is printed and
                        // then ignored.
                        measurer.stop();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.method.equals("disConnect")) {
                    try {
                        // The flag is set before cancel, so events raised while cancelling are
                        // already ignored.
                        connectCancelled = true;
                        measurer.cancel();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.method.equals("Strattest")) {
                    try {
                        // Reads the user profile with strict casts. age, height and weight must
                        // arrive as Integer, fpg as Double and fingerMode as Boolean. Any mismatch
                        // or missing key aborts the whole start, and the error is only printed.
                        Map<String, Object> map = (Map<String, Object>) call.arguments();
                        final Map<String, Object> configMap = new HashMap<>();
                        userPicture = ImageGenerator.generate(MainActivity.this, (String) map.get("userName"));
                        configMap.put("userId", (String) map.get("userId"));
                        configMap.put("userName", (String) map.get("userName"));
                        configMap.put("date", new Date());
                        // Dart ints arrive here as Java Integer only while they fit in 32 bits; a
                        // larger value arrives as Long and fails the cast.
                        configMap.put("age", ((Integer) map.get("age")).intValue());
                        configMap.put("height", ((Integer) map.get("height")).intValue());
                        configMap.put("weight", ((Integer) map.get("weight")).intValue());
                        configMap.put("diabetes", (String) map.get("diabetes"));
                        // fpg has to be sent from Dart as a double; a Dart int arrives as Integer
                        // or Long and fails the cast.
                        configMap.put("fpg", ((Double) map.get("fpg")).doubleValue());
                        configMap.put("meal", (String) map.get("meal"));
                        configMap.put("medication", (String) map.get("medication"));
                        configMap.put("mealtime", (String) map.get("mealtime"));
                        configMap.put("fingerMode", ((Boolean) map.get("fingerMode")).booleanValue());
                        // checkGlu is stored as its string form, so a numeric 5.6 becomes the
                        // string 5.6. A missing value throws and aborts the start.
                        configMap.put("checkGlu", map.get("checkGlu")
                                .toString());
                        // Only the first 12 entries of checks are copied. A list of 15 keeps the
                        // first 12, while a list of 11 throws IndexOutOfBoundsException and aborts
                        // the start.
                        String[] checks = new String[12];
                        ArrayList<String> checkList = (ArrayList<String>) map.get("checks");
                        for (int i = 0; i < 12; i++) {
                            checks[i] = checkList.get(i);
                        }
                        configMap.put("checks", checks);
                        configMap.put("userNamePicture", userPicture);
                        try {
                            // A config failure is logged, but start() still runs afterwards with
                            // whatever configuration the task already had.
                            measurer.config(configMap);
                            Log.e("测试：", "fingerMode" + map.get("fingerMode"));
                            Log.e("测试：", "userName" + map.get("userName"));
                        } catch (Exception e) {
                            Log.e("测试：", "isfirst" + e);
                            e.printStackTrace();
                        }
                        // Runs only if every argument read above succeeded.
                        measurer.start();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.method.equals("newUpdate")) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) call.arguments();
                        Map<String, Object> configMap = new HashMap<>();
                    } catch (Exception e) {
                        System.out.println("出现了错误" + e);
                    }
                } else if (call.method.equals("updateBluDevice")) {
                    System.out.println("收到消息");
                    try {
                        // Bluetooth firmware update through FirmwareUpdater. The updater is given
                        // the selected device's address, the file and updateListener.
                        Map<String, Object> map = (Map<String, Object>) call.arguments();
                        Map<String, Object> configMap = new HashMap<>();
                        configMap.put("updateType", ((Integer) map.get("updateType")).intValue());
                        configMap.put("authorizationCode", (String) map.get("authorizationCode"));
                        configMap.put("updateFile", new File((String) map.get("updateFile")));
                        System.out.println("使用的文件" + map.get("updateFile"));
                        // A null selectedDevice or a missing updateFile throws before the timer is
                        // scheduled, and the error is only printed.
                        final cn.com.heaton.blelibrary.packaging.update.bluetooth.FirmwareUpdater firmwareUpdater = new cn.com.heaton.blelibrary.packaging.update.bluetooth.FirmwareUpdater(MainActivity.this);
                        firmwareUpdater.setDebug(true);
                        firmwareUpdater.setDeviceAddress(selectedDevice.getDevice()
                                .getBleAddress());
                        firmwareUpdater.setFile(new File((String) map.get("updateFile")));
                        firmwareUpdater.setListener(updateListener);
                        // startUpdate runs one second later on a Timer thread, not on the UI
                        // thread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                firmwareUpdater.startUpdate();
                            }
                        }, 1000);
                    } catch (Exception e) {
                        System.out.println("出现了错误" + e);
                    }
                } else if (call.method.equals("updateBluDeviceB03")) {
                    System.out.println("B03蓝牙升级");
                    try {
                        Map<String, Object> map = (Map<String, Object>) call.arguments();
                        Map<String, Object> configMap = new HashMap<>();
                        configMap.put("updateType", ((Integer) map.get("updateType")).intValue());
                        configMap.put("authorizationCode", (String) map.get("authorizationCode"));
                        configMap.put("updateFile", new File((String) map.get("updateFile")));
                        System.out.println("使用的文件" + map.get("updateFile"));
                        // Builds a BluetoothUpgrader and connects it to the selected device's
                        // address. One second later it uploads the same file from a Timer thread.
                        b03Updater = new BluetoothUpgrader(updateListener, MainActivity.this);
                        b03Updater.setDebug(true);
                        // The handler runs on the platform main thread, so this sleep blocks the
                        // UI for 1.2 seconds before connect is called.
                        Thread.sleep(1200);
                        b03Updater.connect(selectedDevice.getDevice()
                                .getBleAddress());
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                b03Updater.startUpdate(new File((String) map.get("updateFile")));
                            }
                        }, 1000);
                    } catch (Exception e) {
                        System.out.println("出现了错误" + e);
                    }
                } else if (call.method.equals("StartUpdate")) {
                    // Cancels and drops the measurement task before a firmware update. Later
                    // measurement commands then need initjar or SelfTest to create a task again.
                    if (measurer != null) {
                        measurer.cancel();
                        measurer = null;
                    }
                } else if (call.method.equals("MCUUpdate")) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) call.arguments();
                        Map<String, Object> configMap = new HashMap<>();
                        // Replaces updateInfo with the four update settings, MD5 included. If an
                        // exception occurs part-way, the map keeps only the entries put before it,
                        // and any non-empty map still counts as a pending update.
                        updateInfo = new HashMap<>();
                        updateInfo.put("updateType", ((Integer) map.get("updateType")).intValue());
                        updateInfo.put("authorizationCode", (String) map.get("authorizationCode"));
                        updateInfo.put("updateFile", new File((String) map.get("updateFile")));
                        updateInfo.put("MD5", (String) map.get("MD5"));
                    } catch (Exception ex) {
                        System.out.println("出现了错误" + ex);
                    }


                    // The FirmwareUpgrader is created 2.5 seconds later through a Handler on the
                    // main looper. It must exist before the device reports PRC_INITTIME, because
                    // that event is what configures and starts it with updateInfo.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The upgrader's events go to updateListener, which is where
                            // PRC_INITTIME starts the pending update.
                            updater = new FirmwareUpgrader(updateListener, MainActivity.this);
                            updater.selectDevice(selectedDevice);
                            updater.setDebug(true);
                            System.out.println("MCU升级");
                        }
                    }, 2500);
                } else if (call.method.equals("PicUpdate")) {
                    System.out.println("开始图片升级");
                    // Same flow as MCUUpdate, but with a 2-second delay, no MD5, and the arguments
                    // read inside the delayed runnable after the new upgrader has been created.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updater = new FirmwareUpgrader(updateListener, MainActivity.this);
                                updater.setDebug(true);
                                try {
                                    // A failure reading the arguments is printed, and the upgrader
                                    // is still assigned to the selected device with updateInfo as
                                    // left at that point.
                                    Map<String, Object> map = (Map<String, Object>) call.arguments();
                                    updateInfo = new HashMap<>();
                                    updateInfo.put("updateType", ((Integer) map.get("updateType")).intValue());
                                    updateInfo.put("authorizationCode", (String) map.get("authorizationCode"));
                                    updateInfo.put("updateFile", new File((String) map.get("updateFile")));
                                } catch (Exception ex) {
                                    System.out.println("出现了错误" + ex);
                                }
                                updater.selectDevice(selectedDevice);
                                updater.setDebug(true);
                                System.out.println("图片升级");
                            } catch (Exception ex) {
                                System.out.println("图片升级错误" + ex);
                            }
                        }
                    }, 2000);
                } else if (call.method.equals("SelfTest")) {
                    Log.d("本机自检", "开始实例化本机自检功能");
                    try {
                        // Replaces the measurement task with a FingerTestTask sharing
                        // measureListener, so its events, such as PRC_TEST, reach Dart through the
                        // same translation.
                        measurer = new FingerTestTask(measureListener, MainActivity.this);
                        measurer.setDebug(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (call.method.equals("startSelfTest")) {
                    try {
                        Log.d("本机自检", "正常调用本机自检");
                        // Starts whatever task measurer currently holds, so SelfTest has to come
                        // first for this to run the self-test.
                        measurer.start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (call.method.equals("openBuleTooth")) {
                    // Launches the enable prompt and replies at once with the adapter's current
                    // state. The user's answer reaches Dart separately, as Blueopen on
                    // blueChannel.
                    if (!isBluetoothSupported()) {
                        result.success(false);
                    } else {
                        requestEnableBluetooth();
                        result.success(isBluetoothAdapterEnabled());
                    }
                } else if (call.method.equals("getBuleTooth")) {
                    // Reports support and the on/off state without showing any prompt.
                    if (!isBluetoothSupported()) {
                        result.success(false);
                    } else {
                        result.success(isBluetoothAdapterEnabled());
                    }
                } else if (call.method.equals("openLocalTooth")) {
                    // Opens the location settings screen and replies straight away with whether a
                    // GPS or network provider is currently enabled.
                    openLocationSettings();
                    boolean locationEnabled = isLocationEnabled(getContext());
                    if (!locationEnabled) {
                        result.success(false);
                    } else {
                        result.success(true);
                    }
                } else if (call.method.equals("getLocalTooth")) {
                    // Read-only counterpart of openLocalTooth; no settings screen is opened.
                    boolean locationEnabled = isLocationEnabled(getContext());
                    if (!locationEnabled) {
                        result.success(false);
                    } else {
                        result.success(true);
                    }
                } else if (call.method.equals("getLocalinfo")) {
                    // Replies with a place string, or with an empty string when the activity is
                    // finishing, no GPS or network provider is enabled, neither location
                    // permission is granted, there is no last known fix, or the geocoding lookup
                    // fails.
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        //获取地理位置管理器
                        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        List<String> providers = locationManager.getProviders(true);
                        String locationProvider;
                        // GPS is preferred when both providers are enabled.
                        if (providers.contains(LocationManager.GPS_PROVIDER)) {
                            locationProvider = LocationManager.GPS_PROVIDER;
                        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                            locationProvider = LocationManager.NETWORK_PROVIDER;
                            System.out.println("=====NETWORK_PROVIDER=====");
                        } else {
                            System.out.println("=====NO_PROVIDER=====");
                            result.success("");
                            return;
                        }
                        // Either fine or coarse permission is enough; the reply is empty only when
                        // both are missing.
                        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            result.success("");
                            return;
                        }
                        // Uses the cached last fix instead of requesting a new one.
                        Location location = locationManager.getLastKnownLocation(locationProvider);
                        System.out.println(location);
                        // With no cached fix, control falls through to the empty reply below.
                        if (location != null) {
                            // The lookup may go to the network, so it runs off the UI thread and its
                            // answer is posted back to it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String answer = "";
                                    //获取当前位置，这里只用到了经纬度
                                    try {
                                        // Only one address is requested, for the fix's latitude
                                        // and longitude.
                                        List<Address> addresses = (new Geocoder(MainActivity.this)).getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                                        if (addresses != null && !addresses.isEmpty()) {
                                            Address address = addresses.get(0);
                                            // The parts are joined with no separator, in the order
                                            // country, admin area, locality. A missing part
                                            // appears as the text null; for example, parts X, null
                                            // and Y give XnullY.
                                            answer = address.getCountryName() + address.getAdminArea() + address.getLocality();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    final String reply = answer;
                                    // The reply is posted back because a channel Result has to be
                                    // completed on the platform main thread.
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            result.success(reply);
                                        }
                                    });
                                }
                            }).start();
                            // Returns right away; the worker thread completes result later.
                            return;
                        }
                        result.success("");
                        return;
                    }
                    result.success("");
                } else if (call.method.equals("openGHABle")) {
                    // Starts another installed app's activity by explicit package and class name.
                    // If no such activity exists, startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent();
                    intent.setClassName("com.gha.ghablea03", "com.gha.produce.ProduceActivity");
                    startActivity(intent);
                } else {
                    // Unknown commands are reported as not implemented.
                    result.notImplemented();
                }
            }
        });
        // Bluetooth-state channel, answered independently of the command channel.
        blueChannel = new MethodChannel(flutterEngine.getDartExecutor(), "demo.gawkat.com/blueinfo");
        blueChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // Behaves like openBuleTooth on the info channel but uses isBluetoothEnabled. The
                // reply reflects the adapter state at the moment the prompt is launched.
                if (call.method.equals("openBuleTooth")) {
                    if (!isBluetoothSupported()) {
                        result.success(false);
                    } else {
                        requestEnableBluetooth();
                        if (!isBluetoothEnabled()) {
                            result.success(false);
                        } else {
                            result.success(true);
                        }
                    }

                } else if (call.method.equals("getBuleTooth")) {
                    // Reports support and state without prompting; anything else on this channel
                    // is answered as not implemented.
                    if (!isBluetoothSupported()) {
                        result.success(false);
                    } else {
                        if (!isBluetoothEnabled()) {
                            result.success(false);
                        } else {
                            result.success(true);
                        }
                    }
                } else {
                    result.notImplemented();
                }
            }
        });
    }
}
