/*
 * Builds one AppOpenManager when the application is created and keeps it in a public field that
 * MainActivity reads on each start.
 */
package com.solnevik.buttonsounds;

import android.app.Application;

import com.solnevik.buttonsounds.admob.AppOpenManager;

public class App extends Application {
    public static boolean isHome;
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
