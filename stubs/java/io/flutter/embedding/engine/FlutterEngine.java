package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's FlutterEngine. There is no Dart side: its DartExecutor is a messenger
 * that nothing answers, and the method channels made on it (io.flutter.plugin.common.MethodChannel)
 * take calls played from outside and record and print what the app sends back.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /** The messenger method channels are made on. */
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
