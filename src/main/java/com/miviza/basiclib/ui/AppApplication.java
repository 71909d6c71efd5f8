/*
 * Application entry point; startup only runs the base class's onCreate.
 */
package com.miviza.basiclib.ui;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

    }
}
