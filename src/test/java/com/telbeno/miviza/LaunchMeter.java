package com.telbeno.miviza;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts MainActivity (the Flutter host) under Robolectric and plays the Dart side from typed
 * commands, printing each event the activity sends back ("[demo.gawkat.com/info] -> Dart: ...").
 * The meter at the other end is the simulated one of the BLE stand-in. Run:
 * mvn -q test -Dtest=LaunchMeter -Dcommands='initjar;syncdevice;connectdevice {"item":0};Strattest {...}'
 * Each command is a method name and, optionally, its arguments as JSON; "wait 3" idles 3 s.
 * Commands that start a job wait for its end event (at most 60 s).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMeter {
    /**
     * A whole command line: the method name, one space, then the JSON arguments. The tests that
     * reuse it cut at the first space to get the arguments alone.
     */
    static final String MEASURE = "Strattest {\"userId\":\"10086\",\"userName\":\"Lala\",\"age\":35,\"height\":170,"
            + "\"weight\":65,\"diabetes\":\"1\",\"fpg\":5.6,\"meal\":\"1\",\"medication\":\"00000\",\"mealtime\":\"0730\","
            + "\"fingerMode\":false,\"checkGlu\":5.6,\"checks\":[\"5.6\",\"5.6\",\"5.6\",\"5.6\",\"5.6\",\"5.6\",\"5.6\","
            + "\"5.6\",\"5.6\",\"5.6\",\"5.6\",\"5.6\"]}";
    /**
     * Maps a command to the events that end it, where any one of them will do. A command not
     * listed here only gets the 300 ms idle after it.
     */
    private static final Map<String, String[]> ENDS = new HashMap<>();

    static {
        ENDS.put("syncdevice", new String[]{"DeviceDetected", "ERR_NDEV"});
        ENDS.put("connectdevice", new String[]{"DeviceInfo", "CONNECTERROR", "测试失败"});
        // Measurement, self test and stop all end when the meter reports it is disconnected, so
        // they share one array.
        String[] finish = {"未连接"};
        ENDS.put("Strattest", finish);
        ENDS.put("startSelfTest", finish);
        ENDS.put("stop", finish);
        String[] update = {"UpdataSuccess", "UpdataError"};
        for (String c : new String[]{"MCUUpdate", "PicUpdate", "updateBluDevice", "updateBluDeviceB03"}) {
            ENDS.put(c, update);
        }
    }

    @Test
    public void launch() {
        String commands = System.getProperty("commands",
                "initjar;syncdevice;connectdevice {\"item\":0};" + MEASURE);
        DartSide dart = new DartSide();
        for (String command : commands.split(";")) {
            command = command.trim();
            if (command.isEmpty()) {
                continue;
            }
            // The line is split at the first space only, so the JSON may itself contain spaces. A
            // bare method name gets null arguments.
            int space = command.indexOf(' ');
            String method = space < 0 ? command : command.substring(0, space);
            String arguments = space < 0 ? null : command.substring(space + 1);
            System.out.println("[Dart] " + command);
            if (method.equals("wait")) {
                // "wait" takes seconds and allows fractions, so "wait 1.5" idles 1500 ms. A "wait"
                // with no number throws.
                dart.idle((long) (Double.parseDouble(arguments) * 1000));
                continue;
            }
            dart.call(method, DartSide.args(arguments));
            if (ENDS.containsKey(method)) {
                try {
                    dart.await(60000, ENDS.get(method));
                } catch (AssertionError e) {
                    System.out.println("[Dart] no end event after " + method + " within 60 s");
                }
            }
            dart.idle(300);
        }
        // Leaves no meter connected once all the commands have run.
        if (cn.com.heaton.blelibrary.ble.Ble.getInstance() != null) {
            cn.com.heaton.blelibrary.ble.Ble.getInstance().disconnectAll();
        }
    }
}
