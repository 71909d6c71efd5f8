package io.flutter.embedding.engine;

/**
 * Stand-in for Flutter's FlutterEngine (obfuscated b). There is no Dart side: the engine is its own
 * messenger, and the method channels made on it (k.a.d.a.k_2) take calls played from outside and
 * record and print what the app sends back.
 */
public class b {

    /** getDartExecutor: the messenger method channels are made on. */
    public b h() {
        return this;
    }
}
