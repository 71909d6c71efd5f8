package com.telbeno.miviza;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Dart side of MainActivity under Robolectric: starts the activity, sends method calls
 * on its "demo.gawkat.com/info" channel and waits for the events it sends back. Used by LaunchMeter
 * and the tests.
 */
public class DartSide {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private int next; // events before this index have been awaited

    /** A method call from Dart; returns what the app replies (null when it does not). */
    Object call(String method, Object arguments) {
        // Only a reply sent before fromDart returns is seen; a later one is missed and null
        // returned.
        final Object[] reply = {null};
        activity.channel.fromDart(method, arguments, new MethodChannel.Result() {
            public void success(Object result) {
                reply[0] = result;
                System.out.println("[reply] " + method + " <- " + result);
            }

            public void error(String code, String message, Object details) {
                // An error reply returns its code, so callers can tell it from success.
                reply[0] = code;
            }

            // Not implemented leaves the reply null.
            public void notImplemented() {
                System.out.println("[reply] " + method + " <- not implemented");
            }
        });
        return reply[0];
    }

    /** Runs the main looper (and its clock) for the given wall time. */
    void idle(long millis) {
        // The looper's clock and wall time advance together, 50 ms at a time, so timers and worker
        // threads both make progress.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        // Runs whatever is due once the time is up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next event named one of names and returns {name, arguments}. */
    Object[] await(long timeoutMillis, String... names) {
        List<String> wanted = Arrays.asList(names);
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<Object[]> sent = activity.channel.sent;
            // Scans from next, so each event is returned once; unwanted events before a match are
            // passed over for good.
            for (int i = next; i < sent.size(); i++) {
                if (wanted.contains((String) sent.get(i)[0])) {
                    next = i + 1;
                    return sent.get(i);
                }
            }
            sleep();
        }
        // Lists every event name sent so far, to show what did arrive.
        throw new AssertionError("no " + wanted + " within " + timeoutMillis + " ms; sent: " + names());
    }

    /** Arguments of the next event of that name. */
    @SuppressWarnings("unchecked")
    Map<String, Object> event(String name, long timeoutMillis) {
        return (Map<String, Object>) await(timeoutMillis, name)[1];
    }

    /** The value of key in each event of that name so far, in the order they were sent. */
    List<Object> values(String name, String key) {
        List<Object> values = new ArrayList<>();
        // Unlike await, this reads all events, including ones already awaited.
        for (Object[] e : activity.channel.sent) {
            if (e[0].equals(name)) {
                values.add(((Map<?, ?>) e[1]).get(key));
            }
        }
        return values;
    }

    /**
     * Disconnects and waits (at most 30 s) for the app's worker threads to end: the answer slot,
     * device and manager of app.ble are static, so a worker left over from one test (one that
     * failed mid-job waits up to 20 s for an answer) would take the next test's answers.
     */
    void end() throws InterruptedException {
        // No Ble instance exists if the test never initialised it.
        if (cn.com.heaton.blelibrary.ble.Ble.getInstance() != null) {
            cn.com.heaton.blelibrary.ble.Ble.getInstance().disconnectAll();
        }
        // One 30 s deadline is shared by all threads, not 30 s each.
        long end = System.currentTimeMillis() + 30000;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith("app.ble.")) {
                // join(0) would wait forever, so the timeout is kept at least 1 ms.
                t.join(Math.max(1, end - System.currentTimeMillis()));
            }
        }
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] e : activity.channel.sent) {
            names.add((String) e[0]);
        }
        return names;
    }

    /** initjar, syncdevice, connectdevice item; returns the DeviceInfo event. */
    Map<String, Object> connect(int item) {
        call("initjar", null);
        call("syncdevice", null);
        // The device must be detected before connectdevice can pick it by item.
        event("DeviceDetected", 20000);
        call("connectdevice", args("{item:" + item + "}"));
        return event("DeviceInfo", 20000);
    }

    /** Method-call arguments written as JSON, as Dart's standard codec would deliver them. */
    static Object args(String json) {
        try {
            // Blank or null JSON gives null, as a call with no arguments would.
            return json == null || json.trim().isEmpty() ? null : plain(new JSONObject(json));
        } catch (Exception e) {
            throw new IllegalArgumentException("bad arguments: " + json, e);
        }
    }

    private static Object plain(Object o) throws Exception {
        if (o instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) o).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) o).get(key)));
            }
            return map;
        }
        if (o instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) o).length(); i++) {
                list.add(plain(((JSONArray) o).get(i)));
            }
            return list;
        }
        // JSON null becomes Java null, as the standard codec delivers it.
        return o == JSONObject.NULL ? null : o;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
