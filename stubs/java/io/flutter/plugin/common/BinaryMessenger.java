package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's BinaryMessenger: the type method channels are made on; no messages.
 */
public interface BinaryMessenger {
}
