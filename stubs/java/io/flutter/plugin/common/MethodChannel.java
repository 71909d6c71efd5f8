package io.flutter.plugin.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Flutter's MethodChannel. Calls "from Dart" are played with fromDart(...) and reach
 * the handler set with setMethodCallHandler(...); each call the app sends to Dart with
 * invokeMethod(...) is printed and kept in sent as {method, arguments}.
 */
public class MethodChannel {
    public final String name;
    public volatile MethodCallHandler handler;
    public final List<Object[]> sent = new CopyOnWriteArrayList<>();

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /** The app calls Dart. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        // Callback never called; Flutter passes it Dart's reply.
        sent.add(new Object[]{method, arguments});
        String text = String.valueOf(arguments);
        if (text.length() > 400) {
            text = text.substring(0, 400) + "... (" + text.length() + " chars)";
        }
        System.out.println("[" + name + "] -> Dart: " + method + " " + text);
    }

    /** A call from the Dart side, as the engine delivers it (on the main thread). */
    public void fromDart(String method, Object arguments, Result result) {
        if (handler == null) {
            result.notImplemented();
        } else {
            // Handler exceptions propagate; Flutter replies with an error.
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
