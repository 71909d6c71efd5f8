package k.a.d.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Flutter's MethodChannel (obfuscated k_2). Calls "from Dart" are played with
 * fromDart(...) and reach the handler set with e(...); each call the app sends to Dart with d(...)
 * is printed and kept in sent as {method, arguments}.
 */
public class k_2 {
    public final String name;
    public volatile c handler;
    public final List<Object[]> sent = new CopyOnWriteArrayList<>();

    public k_2(io.flutter.embedding.engine.b messenger, String name) {
        this.name = name;
    }

    /** setMethodCallHandler */
    public void e(c handler) {
        this.handler = handler;
    }

    /** invokeMethod: the app calls Dart. */
    public void d(String method, Object arguments, d callback) {
        sent.add(new Object[]{method, arguments});
        String text = String.valueOf(arguments);
        if (text.length() > 400) {
            text = text.substring(0, 400) + "... (" + text.length() + " chars)";
        }
        System.out.println("[" + name + "] -> Dart: " + method + " " + text);
    }

    /** A call from the Dart side, as the engine delivers it (on the main thread). */
    public void fromDart(String method, Object arguments, d result) {
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new j_2(method, arguments), result);
        }
    }

    public interface c {
        void onMethodCall(j_2 call, d result);
    }

    public interface d {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
