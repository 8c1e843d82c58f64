package com.meizu.mcare;

import android.app.Application;

import cn.talmeno.library.common.base.BaseApplication;

/**
 * The app's Application. It records the name of the process it runs in.
 */
public class App extends BaseApplication {

    public static String sCurrentProcess;

    @Override
    public void onCreate() {
        super.onCreate();
        sCurrentProcess = Application.getProcessName();
    }

    public static App getApplication() {
        return (App) BaseApplication.getApplication();
    }
}
