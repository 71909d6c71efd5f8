package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Flutter's FlutterActivity (obfuscated e_2): a plain Activity that, when created,
 * makes an engine stand-in and hands it to v(...) (configureFlutterEngine). No Dart VM, no view.
 */
public class e_2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v(new io.flutter.embedding.engine.b());
    }

    /** configureFlutterEngine */
    public void v(io.flutter.embedding.engine.b flutterEngine) {
    }

    public Context getContext() {
        return this;
    }
}
