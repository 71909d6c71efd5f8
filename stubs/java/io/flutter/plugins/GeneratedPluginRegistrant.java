package io.flutter.plugins;

/**
 * Stand-in for Flutter's generated plugin registrant: the app has no plugins in this build.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(io.flutter.embedding.engine.b flutterEngine) {
    }
}
