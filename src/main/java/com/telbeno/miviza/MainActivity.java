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

import io.flutter.embedding.android.e_2;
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

import k.a.d.a.j_2;
import k.a.d.a.k_2;

/**
 * Flutter host activity that bridges two method channels to the Bluetooth measuring and upgrading
 * tasks and sends each device status back to Dart as a method call on the info channel.
 */
public class MainActivity extends e_2 {
    /**
     * Created in v; status events go out on it and most commands from Dart arrive on it.
     */
    k_2 channel;
    /**
     * Answers only the Bluetooth state queries; onActivityResult also sends "Blueopen" on it.
     */
    k_2 blueChannel;
    /**
     * measurer holds whichever task is current (GlucoseTestTask after initjar, FingerTestTask
     * after SelfTest); updater is a FirmwareUpgrader made by MCUUpdate or PicUpdate and set back
     * to null after an update finishes.
     */
    UpgradeController measurer, updater;
    BluetoothUpgrader b03Updater;
    /**
     * Set on DISCONNECTED from the update listener and cleared again after PRC_FINISH.
     */
    boolean disconnected;
    boolean updateSent;
    TextView textView;
    Button button;
    /**
     * Replaced on every PRC_DEVICES event; the "item" index sent by connectdevice refers to
     * positions in this list.
     */
    ArrayList<RssiDevice> devices = new ArrayList<>();
    File userPicture;
    RssiDevice selectedDevice;
    String deviceName;
    String deviceType;
    /**
     * A non-empty map means an update is pending, and it is started on the next PRC_INITTIME.
     */
    Map<String, Object> updateInfo = new HashMap<>();

    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private boolean isBluetoothAdapterEnabled() {
        BluetoothAdapter mBluetoothadapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothadapter != null && mBluetoothadapter.isEnabled();
    }

    /**
     * True when either the GPS or the network provider is on.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        boolean gps = locationManager.isProviderEnabled("gps");
        boolean network = locationManager.isProviderEnabled("network");
        return gps || network;
    }

    /**
     * Uses request code 1, the same code openLocationSettings uses, so onActivityResult cannot
     * tell the two results apart.
     */
    private void requestEnableBluetooth() {
        Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        this.startActivityForResult(enableBtIntent, 1);
    }

    /**
     * Always false below API 18, where BluetoothManager does not exist.
     */
    private boolean isBluetoothSupported() {
        if (Build.VERSION.SDK_INT >= 18) {
            BluetoothManager manager = (BluetoothManager) this.getSystemService("bluetooth");
            BluetoothAdapter adapter = manager.getAdapter();
            return adapter != null;
        } else {
            return false;
        }
    }

    /**
     * The setting is read right after the settings screen is launched, so the return value shows
     * the state before the user changes anything.
     */
    public boolean openLocationSettings() {
        Intent gpsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.startActivityForResult(gpsIntent, 1);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            try {
                int locationMode = Settings.Secure.getInt(this.getContentResolver(), "location_mode");
                return locationMode != 0;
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
     * One shared map passed as the arguments of every event that carries no data.
     */
    Map<String, Object> emptyArgs = new HashMap<>();

    /**
     * Any RESULT_OK, whatever its request code, is reported to Dart as "Blueopen".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Log.e("测试：", "RESULT_OK");
            try {
                blueChannel.d("Blueopen", emptyArgs, new k_2.d() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lets disk and network work run on the main thread, as the Geocoder lookup in
        // getLocalinfo does.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Log.i("UMLog", "onCreate@MainActivity");
        try {
            JPushInterface.setDebugMode(false);
            // Collection is allowed only when accept_privacy is exactly "true"; a missing value
            // counts as not accepted.
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(this);
            String s = preferenceHelper.getString("accept_privacy");
            if (s == null || !s.equals("true")) {
                JCollectionAuth.setAuth(this, false);
            } else {
                JCollectionAuth.setAuth(this, true);
            }
        } catch (Exception e) {
            Log.e("error", "onCreate@MainActivity");
        }
    }

    /**
     * Placeholder listener; v replaces it before any task is created with it.
     */
    ResultListener measureListener = new ResultListener() {
        @Override
        public void onResult(Pair statue) {
        }
    };

    ResultListener updateListener = new ResultListener() {
        @Override
        public void onResult(Pair status) {
        }
    };

    /**
     * connecting stops a second connectdevice while one is in progress and is cleared on
     * CONNECTED, PRC_DEVICES and initjar; connectCancelled, set by disConnect, makes the measure
     * listener drop every later event.
     */
    boolean connecting = false;
    boolean connectCancelled = false;

    @Override
    public void v(io.flutter.embedding.engine.b flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        measureListener = new ResultListener() {
            @Override
            public void onResult(Pair statue) {
                // Status callbacks come from the Bluetooth side, so every channel call below is
                // posted to the UI thread, because method channels must be invoked on the main
                // thread.
                try {
                    Log.d("测试：", "接收的事件 => " + statue.getFirst()
                            .getMessage() + " : " + (statue.getSecond() == null ? "n/a" : statue.getSecond()
                            .toString()));
                    // Checked before any dispatch, so nothing reaches Dart after disConnect until
                    // initjar or syncdevice resets the flag.
                    if (connectCancelled) {
                        Log.e("测试：", "已请求断开，不接受消息");
                        return;
                    }
                    if (statue.getFirst() == DeviceStatus.CONNECTED) {
                        Log.e("测试：", "已连接");
                        // The map is filled before posting, so the event keeps the name and type
                        // that were current when the connection was made.
                        final Map<String, Object> a = new HashMap<>();
                        a.put("Devicename", deviceName);
                        a.put("ghaDeviceType", deviceType);
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("BindingSuccess", a, new k_2.d() {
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
                                // Cleared only after BindingSuccess has been sent.
                                connecting = false;
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.CONNECTTING) {
                        Log.e("测试：", "正在连接");
                    } else if (statue.getFirst() == DeviceStatus.PRC_INITTIME) {
                        Log.e("测试：", "同步时间完成");
                        // If the payload is not a Cmd01Bean, the cast throws, the outer catch
                        // handles it, and no DeviceInfo event is sent.
                        Cmd01Bean cmd01Bean = (Cmd01Bean) statue.getSecond();
                        final Map<String, Object> b = new HashMap<>();
                        b.put("deviceID", cmd01Bean.getDeviceId());
                        b.put("hardwareVersionCode", cmd01Bean.getHardwareVersion());
                        b.put("softwareVersionCode", cmd01Bean.getSoftwareVersion());
                        b.put("batteryLevel", cmd01Bean.getBatteryLevel());
                        b.put("bluetooth_hardwareVersionCode", cmd01Bean.getBluetoothHardwareVersion());
                        b.put("bluetooth_softwareVersionCode", cmd01Bean.getBluetoothSoftwareVersion());
                        b.put("picture_hardwareVersionCode", cmd01Bean.getPictureHardwareVersion());
                        b.put("picture_softwareVersionCode", cmd01Bean.getPictureSoftwareVersion());
                        b.put("run_type", cmd01Bean.getRunType());

                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("DeviceInfo", b, new k_2.d() {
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
                                    channel.d("未连接", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "CONNECTERROR");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("CONNECTERROR", emptyArgs, new k_2.d() {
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
                                    // After a connection error the task is both stopped and
                                    // cancelled; failures are ignored.
                                    measurer.stop();
                                    measurer.cancel();
                                } catch (Exception ex) {
                                }
                            }
                        });

                    } else if (statue.getFirst() == DeviceStatus.PRC_DEVICES) {
                        Log.e("测试：", "搜索到设备");
                        connecting = false;
                        // The old list is cleared first, so indices that Dart kept from an earlier
                        // scan no longer match.
                        devices.clear();
                        if ((ArrayList<RssiDevice>) statue.getSecond() != null) {
                            devices.addAll((ArrayList<RssiDevice>) statue.getSecond());
                        }
                        ArrayList<String> deviceList = new ArrayList<>();
                        deviceList.clear();
                        for (int i = 0, s = devices.size(); i < s; i++) {
                            // The names sent to Dart are in the same order as devices, so a
                            // position in the Dart list is a valid "item".
                            deviceList.add(devices.get(i).getDevice().getBleName().toString());
                        }
                        final Map<String, Object> c = new HashMap<>();
                        c.put("Device", deviceList);
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("DeviceDetected", c, new k_2.d() {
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
                        GluResult bean = (GluResult) statue.getSecond();
                        // A non-numeric glucose string throws NumberFormatException, which drops
                        // the whole testResult event. new BigDecimal(double) keeps the exact
                        // binary value before rounding, so 5.675, stored as 5.67499…, becomes
                        // 5.67, not 5.68.
                        double value = Double.parseDouble(bean.getGlucose());
                        BigDecimal glucoseValue = new BigDecimal(value)
                                .setScale(2, BigDecimal.ROUND_HALF_UP);
                        Log.e("测试：", bean.toString());
                        double valueSOA = Double.parseDouble(bean.getSoa());
                        double valueSPD = Double.parseDouble(bean.getSpd());
                        double valuePSE = Double.parseDouble(bean.getPse());
                        double valueET = Double.parseDouble(bean.getEt());
                        double valueEH = Double.parseDouble(bean.getEh());
                        double valueCareGlu;
                        // With no check value the map still holds the checkGlu key, mapped to
                        // null.
                        if (bean.getCheckGlu() != null) {
                            valueCareGlu = Double.parseDouble(bean.getCheckGlu());
                        } else {
                            valueCareGlu = 0;
                        }
                        final Map<String, Object> d = new HashMap<>();
                        d.put("TestValue", glucoseValue.doubleValue());
                        d.put("ValSoa2", valueSOA);
                        d.put("ValBv", valueSPD);
                        d.put("ValPulse", valuePSE);
                        d.put("ValEt", valueET);
                        d.put("ValEh", valueEH);
                        if (bean.getCheckGlu() != null) {
                            d.put("checkGlu", valueCareGlu);
                        } else {
                            d.put("checkGlu", null);
                        }

                        d.put("measureTime", bean.getMeasureTime());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("testResult", d, new k_2.d() {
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
                                    channel.d("测试失败", emptyArgs, new k_2.d() {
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
                        MeasureData measureData = (MeasureData) statue.getSecond();
                        final Map<String, Object> test = new HashMap<>();
                        // Any getter failure is only printed, and no PRC_TEST event is sent.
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
                            // versionCode is taken from the task's getProgress.
                            test.put("versionCode", measurer.getProgress());
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    channel.d("PRC_TEST", test, new k_2.d() {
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
                                    channel.d("ERR_NDEV", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "初始化进程");
                    } else if (statue.getFirst() == DeviceStatus.PRC_READY) {
                        Log.e("测试：", "设备准备完成");
                    } else if (statue.getFirst() == DeviceStatus.ERR_USER) {
                        Log.e("测试：", "设备没有该用户信息");
                    } else if (statue.getFirst() == DeviceStatus.ERR_FINGER) {
                        Log.e("测试：", "环境温湿度正常或者等于10秒了,可以插入手指");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("inputFinger", emptyArgs, new k_2.d() {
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
                                    channel.d("环境温度不正常", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "手指已经放入");
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("FingerInDevice", emptyArgs, new k_2.d() {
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
                                    channel.d("未检测到手指", emptyArgs, new k_2.d() {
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
                                    channel.d("手指温度不符", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "测试完成" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("outputFinger", emptyArgs, new k_2.d() {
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
                                    channel.d("手指已拔出", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "测试中 》》" + statue.getSecond());
                        final Map<String, Object> m = new HashMap<>();
                        // The payload must print as an integer; anything else throws and drops the
                        // Testing event.
                        m.put("content", Integer.valueOf(statue.getSecond()
                                .toString()));
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("Testing", m, new k_2.d() {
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
                        Log.e("测试：", "正在搜索设备" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("findDevice", emptyArgs, new k_2.d() {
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
                                    channel.d("Bindingfailed", emptyArgs, new k_2.d() {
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
                                    channel.d("Finish", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "原始数据上传完成" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("rawdataupdateFinish", emptyArgs, new k_2.d() {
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
                        // The raw bytes are turned into a String with the platform default
                        // charset.
                        OriginalDataBean bean = (OriginalDataBean) statue.getSecond();
                        final Map<String, Object> m = new HashMap<>();
                        m.put("deviceID", bean.getDeviceId());
                        m.put("userID", bean.getUserId());
                        m.put("GLU", bean.getGlucose());
                        m.put("SOA", bean.getSoa());
                        m.put("PSE", bean.getPse());
                        m.put("date", bean.getDate());
                        m.put("time", bean.getTime());
                        m.put("fileName", bean.getFileName());
                        m.put("ET", bean.getEt());
                        m.put("EH", bean.getEh());
                        m.put("MealTime", bean.getMealTime());
                        m.put("TestType", bean.getMeal());
                        m.put("originalData", new String(bean.getRawData()));
                        m.put("CheckGlu", bean.getCheckGlu());
                        m.put("SPD", bean.getSpd());
                        // FT and FH are optional; if either getter throws, the event is still sent
                        // without them.
                        try {
                            m.put("FT", bean.getFt());
                            m.put("FH", bean.getFh());
                        } catch (Exception ex) {
                        }

                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("PRCINITDATARESULT", m, new k_2.d() {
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
                                    channel.d("startupdaterawdata", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "环境温度过高" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    channel.d("环境温度偏高", emptyArgs, new k_2.d() {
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
                                    channel.d("rawdataupdateFail", emptyArgs, new k_2.d() {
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
                        Log.e("测试：", "没有需要上传的原始数据" + statue.getSecond());
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    } else {
                        return;
                    }
                } catch (Exception e) {
                    System.out.print(e);
                }
            }
        };

        updateListener = new ResultListener() {
            @Override
            public void onResult(Pair status) {
                // The message is read and thrown away.
                status.getFirst()
                        .getMessage();
                System.out.println(status.getFirst());
                if (status.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_START) {
                    Log.e("测试：", "开始升级");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else if (status.getFirst() == DeviceStatus.PRC_UPDATE_PRO) {
                    Log.e("测试：", "主板升级进度");
                    // The payload must be an Integer; anything else throws out of onResult.
                    int pr = (Integer) status.getSecond();
                    Log.e("测试：", "主板安裝进度 = " + pr);
                    final Map<String, Object> e2 = new HashMap<>();
                    e2.put("content", pr);
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.d("PrcUpdatePro", e2, new k_2.d() {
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
                    cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean progress = (cn.com.heaton.blelibrary.packaging.update.bluetooth.ProgressBean) status.getSecond();
                    Log.e("测试：", "升级进度 = " + progress.getPercent() + "\n" + "speed = " + progress
                            .getSpeed() + "avgSpeed = " + progress.getAvgSpeed());
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else if (status.getFirst() == DeviceStatus.PRC_BLUETOOTH_UPDATE_FAIL) {
                    Log.e("测试：", "升级失败");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.d("UpdataError", emptyArgs, new k_2.d() {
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
                    Log.e("测试：", "蓝牙升级完成");
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                channel.d("UpdataSuccess", emptyArgs, new k_2.d() {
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
                                channel.d("UpdataError", emptyArgs, new k_2.d() {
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
                    disconnected = true;
                } else if (status.getFirst() == DeviceStatus.PRC_UPDATE) {
                    updateSent = true;
                } else if (status.getFirst() == DeviceStatus.PRC_FINISH) {
                    // The update succeeded only if the whole file was sent (PRC_UPDATE) first.
                    final String finishEvent = updateSent ? "UpdataSuccess" : "UpdataError";
                    updateSent = false;
                    Log.e("测试：", "MCU/图片升级结束 " + finishEvent);
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e("测试：", "触发下一步");
                                channel.d(finishEvent, emptyArgs, new k_2.d() {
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
                                // Resets the state after a finished MCU or picture update; a later
                                // PRC_INITTIME with updateInfo still filled hits the null updater,
                                // and the catch there handles it.
                                disconnected = false;
                                updater.cancel();
                                updater = null;
                            } catch (Exception ex) {
                            }
                        }
                    });

                }
                if (status.getFirst() == DeviceStatus.CONNECTED) {
                    Log.e("测试：", "已连接");
                }
                // This check is outside the else-if chain, so it runs in addition to any branch
                // above.
                if (status.getFirst() == DeviceStatus.PRC_INITTIME) {
                    // once the device has synced its time, start any pending MCU/picture update
                    try {
                        // updateInfo is filled by MCUUpdate or PicUpdate, and updater must already
                        // exist by then; those handlers create it after a 2.5 s or 2 s delay.
                        if (updateInfo.size() > 0) {
                            Log.d("初始化", "lalalalalalala");
                            Log.d("初始化", "UpdateInfoMap的全部值：" + updateInfo.toString());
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
        // The channel name must match the one used on the Dart side, or no calls arrive.
        channel = new k_2(flutterEngine.h(), "demo.gawkat.com/info");
        channel.e(new k_2.c() {
            @Override
            public void onMethodCall(j_2 call, k_2.d result) {
                // call.a is the method name. Only the location and Bluetooth queries reply through
                // result; the other commands never answer the call.
                if (call.a.equals("initjar")) {
                    try {
                        connecting = false;
                        connectCancelled = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each initjar creates a new task bound to measureListener and drops any
                    // pending updater.
                    measurer = new GlucoseTestTask(measureListener, MainActivity.this);
                    updater = null;
                    measurer.setDebug(true);
                    System.out.println("初始化work");
                } else if (call.a.equals("generateimages")) {
                    try {
                        userPicture = ImageGenerator.generate(MainActivity.this, "拉拉");
                        Log.e("测试：", "生成图片完成");
                    } catch (Exception ex) {
                        Log.e("测试：", "生成图片" + ex);
                    }
                } else if (call.a.equals("syncdevice")) {
                    try {
                        connectCancelled = false;
                        measurer.pause();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.a.equals("connectdevice")) {
                    Log.d("Testing", "开始连接设备");
                    // A repeat call returns without replying while a connection is in progress.
                    if (connecting) {
                        return;
                    }
                    connecting = true;
                    try {
                        // "item" must be an Integer index into devices. If it is missing or out of
                        // range, the error is only printed, and connecting stays true until a
                        // later event clears it.
                        measurer.selectDevice(devices.get((Integer) call.a("item")));
                        deviceName = devices.get((Integer) call.a("item"))
                                .getDevice()
                                .getBleName()
                                .toString();
                        deviceType = devices.get((Integer) call.a("item"))
                                .getDeviceType()
                                .toString();
                        selectedDevice = devices.get((Integer) call.a("item"));
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.a.equals("stop")) {
                    try {
                        measurer.stop();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.a.equals("disConnect")) {
                    try {
                        connectCancelled = true;
                        measurer.cancel();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.a.equals("Strattest")) {
                    try {
                        // Every key read below must be present with the exact type cast, or the
                        // whole command is abandoned and start is never called.
                        Map<String, Object> map = (Map<String, Object>) call.b();
                        final Map<String, Object> configMap = new HashMap<>();
                        userPicture = ImageGenerator.generate(MainActivity.this, (String) map.get("userName"));
                        configMap.put("userId", (String) map.get("userId"));
                        configMap.put("userName", (String) map.get("userName"));
                        configMap.put("date", new Date());
                        configMap.put("age", ((Integer) map.get("age")).intValue());
                        configMap.put("height", ((Integer) map.get("height")).intValue());
                        configMap.put("weight", ((Integer) map.get("weight")).intValue());
                        configMap.put("diabetes", (String) map.get("diabetes"));
                        configMap.put("fpg", ((Double) map.get("fpg")).doubleValue());
                        configMap.put("meal", (String) map.get("meal"));
                        configMap.put("medication", (String) map.get("medication"));
                        configMap.put("mealtime", (String) map.get("mealtime"));
                        configMap.put("fingerMode", ((Boolean) map.get("fingerMode")).booleanValue());
                        configMap.put("checkGlu", map.get("checkGlu")
                                .toString());
                        // "checks" must hold at least 12 strings; only the first 12 are used.
                        String[] str = new String[12];
                        ArrayList<String> list;
                        list = (ArrayList<String>) map.get("checks");
                        for (int i = 0; i < 12; i++) {
                            str[i] = list.get(i);
                        }
                        configMap.put("checks", str);
                        configMap.put("userNamePicture", userPicture);
                        try {
                            // A config failure is logged, but start still runs with the earlier
                            // configuration.
                            measurer.config(configMap);
                            Log.e("测试：", "fingerMode" + ((Boolean) map.get("fingerMode")).booleanValue());
                            Log.e("测试：", "userName" + (String) map.get("userName"));
                        } catch (Exception e) {
                            Log.e("测试：", "isfirst" + e);
                            e.printStackTrace();
                        }
                        measurer.start();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (call.a.equals("newUpdate")) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) call.b();
                        Map<String, Object> configMap = new HashMap<>();
                    } catch (Exception e) {
                        System.out.println("出现了错误" + e);
                    }
                } else if (call.a.equals("updateBluDevice")) {
                    System.out.println("收到消息");
                    try {
                        Map<String, Object> map = (Map<String, Object>) call.b();
                        Map<String, Object> configMap = new HashMap<>();
                        configMap.put("updateType", ((Integer) map.get("updateType")).intValue());
                        configMap.put("authorizationCode", (String) map.get("authorizationCode"));
                        configMap.put("updateFile", new File((String) map.get("updateFile")));
                        System.out.println("使用的文件" + map.get("updateFile"));
                        // selectedDevice must have been set by connectdevice, or this throws and
                        // the error is only printed.
                        final cn.com.heaton.blelibrary.packaging.update.bluetooth.FirmwareUpdater firmwareUpdater = new cn.com.heaton.blelibrary.packaging.update.bluetooth.FirmwareUpdater(MainActivity.this);
                        firmwareUpdater.setDebug(true);
                        firmwareUpdater.setDeviceAddress(selectedDevice.getDevice()
                                .getBleAddress());
                        firmwareUpdater.setFile(new File((String) map.get("updateFile")));
                        firmwareUpdater.setListener(updateListener);
                        // The update begins 1 s later on the Timer thread, not on the main thread.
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
                } else if (call.a.equals("updateBluDeviceB03")) {
                    System.out.println("B03蓝牙升级");
                    try {
                        Map<String, Object> map = (Map<String, Object>) call.b();
                        Map<String, Object> configMap = new HashMap<>();
                        configMap.put("updateType", ((Integer) map.get("updateType")).intValue());
                        configMap.put("authorizationCode", (String) map.get("authorizationCode"));
                        configMap.put("updateFile", new File((String) map.get("updateFile")));
                        System.out.println("使用的文件" + map.get("updateFile"));
                        b03Updater = new BluetoothUpgrader(updateListener, MainActivity.this);
                        b03Updater.setDebug(true);
                        // This sleep blocks the thread that handles channel calls for 1.2 s before
                        // connecting.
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
                } else if (call.a.equals("StartUpdate")) {
                    // Cancels and drops the measuring task before an update so it does not keep
                    // the device connection.
                    if (measurer != null) {
                        measurer.cancel();
                        measurer = null;
                    }
                } else if (call.a.equals("MCUUpdate")) {
                    try {
                        Map<String, Object> map = (Map<String, Object>) call.b();
                        Map<String, Object> configMap = new HashMap<>();
                        // A new map replaces any earlier one; MD5 is set only for MCU updates.
                        updateInfo = new HashMap<>();
                        updateInfo.put("updateType", ((Integer) map.get("updateType")).intValue());
                        updateInfo.put("authorizationCode", (String) map.get("authorizationCode"));
                        updateInfo.put("updateFile", new File((String) map.get("updateFile")));
                        updateInfo.put("MD5", (String) map.get("MD5"));
                    } catch (Exception ex) {
                        System.out.println("出现了错误" + ex);
                    }


                    // Runs on the main looper after 2.5 s; the upgrader is only created here and
                    // is started later from PRC_INITTIME using updateInfo.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updater = new FirmwareUpgrader(updateListener, MainActivity.this);
                            updater.selectDevice(selectedDevice);
                            updater.setDebug(true);
                            System.out.println("MCU升级");
                        }
                    }, 2500);
                } else if (call.a.equals("PicUpdate")) {
                    System.out.println("开始图片升级");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updater = new FirmwareUpgrader(updateListener, MainActivity.this);
                                updater.setDebug(true);
                                try {
                                    // The arguments are read inside the delayed block, 2 s after
                                    // the call arrived.
                                    Map<String, Object> map = (Map<String, Object>) call.b();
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
                } else if (call.a.equals("SelfTest")) {
                    Log.d("本机自检", "开始实例化本机自检功能");
                    try {
                        measurer = new FingerTestTask(measureListener, MainActivity.this);
                        measurer.setDebug(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else if (call.a.equals("startSelfTest")) {
                    try {
                        Log.d("本机自检", "正常调用本机自检");
                        measurer.start();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (call.a.equals("openBuleTooth")) {
                    if (!isBluetoothSupported()) {
                        result.success(false);
                    } else {
                        requestEnableBluetooth();
                        // The state is read at once, while the enable dialog is still open, so the
                        // reply shows the state from before the user's choice.
                        Boolean bluetoothEnabled = isBluetoothAdapterEnabled();
                        result.success(bluetoothEnabled);
                    }
                } else if (call.a.equals("getBuleTooth")) {
                    if (!isBluetoothSupported()) {
                        result.success(false);
                    } else {
                        boolean mGps = isBluetoothAdapterEnabled();
                        result.success(mGps);
                    }
                } else if (call.a.equals("openLocalTooth")) {
                    openLocationSettings();
                    boolean mGps = isLocationEnabled(getContext());
                    if (!mGps) {
                        result.success(false);
                    } else {
                        result.success(true);
                    }
                } else if (call.a.equals("getLocalTooth")) {
                    boolean mGps = isLocationEnabled(getContext());
                    if (!mGps) {
                        result.success(false);
                    } else {
                        result.success(true);
                    }
                } else if (call.a.equals("getLocalinfo")) {
                    if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                        //获取地理位置管理器
                        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        List<String> providers = locationManager.getProviders(true);
                        String locationProvider;
                        // GPS is preferred over the network provider; with neither enabled the
                        // reply is an empty string.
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
                        // At least one of fine or coarse location must be granted, or the reply is
                        // an empty string.
                        if (f.g.d.a.a(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && f.g.d.a.a(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            result.success("");
                            return;
                        }
                        Location location = locationManager.getLastKnownLocation(locationProvider);
                        System.out.println(location);
                        if (location != null) {
                            // The lookup may go to the network, so it runs off the UI thread and its
                            // answer is posted back to it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String answer = "";
                                    //获取当前位置，这里只用到了经纬度
                                    try {
                                        // The parts of the first address are joined with no separator, and
                                        // a missing part appears as "null".
                                        List<Address> addList = (new Geocoder(MainActivity.this)).getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                                        if (addList != null && !addList.isEmpty()) {
                                            Address ads = addList.get(0);
                                            answer = ads.getCountryName() + ads.getAdminArea() + ads.getLocality();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    final String reply = answer;
                                    MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            result.success(reply);
                                        }
                                    });
                                }
                            }).start();
                            return;
                        }
                        result.success("");
                        return;
                    }
                    result.success("");
                } else if (call.a.equals("openGHABle")) {
                    // Opens an activity in another package; that app must be installed.
                    Intent intent = new Intent();
                    intent.setClassName("com.gha.ghablea03", "com.gha.produce.ProduceActivity");
                    startActivity(intent);
                } else {
                    result.notImplemented();
                }
            }
        });
        blueChannel = new k_2(flutterEngine.h(), "demo.gawkat.com/blueinfo");
        blueChannel.e(new k_2.c() {
            @Override
            public void onMethodCall(j_2 call, k_2.d result) {
                // requestEnableBluetooth only shows the dialog, so the reply gives the state from
                // before the user answers.
                if (call.a.equals("openBuleTooth")) {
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

                } else if (call.a.equals("getBuleTooth")) {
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
