package com.meizu.mcare;

import android.app.Application;
import android.os.Build;

import cn.talmeno.library.common.base.BaseApplication;

/**
 * The app's Application. It records the name of the process it runs in.
 */
public class App extends BaseApplication {

    public static String sCurrentProcess;

    @Override
    public void onCreate() {
        super.onCreate();
        sCurrentProcess = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : getApplicationInfo().processName;
    }
}
