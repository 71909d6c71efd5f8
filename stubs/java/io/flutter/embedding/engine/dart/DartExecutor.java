package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for Flutter's DartExecutor: only as the engine's BinaryMessenger; it runs no Dart code.
 */
public class DartExecutor implements BinaryMessenger {
}
