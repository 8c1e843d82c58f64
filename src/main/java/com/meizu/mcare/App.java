package com.meizu.mcare;

import android.app.Application;
import android.os.Build;

import com.meizu.feedbacksdk.utils.PerfSdkUtil;

import cn.talmeno.library.common.base.BaseApplication;

/**
 * The app's Application. It records the name of the process it runs in, and sets up the feedback
 * module's performance boosts.
 */
public class App extends BaseApplication {

    public static String sCurrentProcess;

    @Override
    public void onCreate() {
        super.onCreate();
        sCurrentProcess = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : getApplicationInfo().processName;
        try {
            PerfSdkUtil.init(this);
        } catch (IllegalArgumentException initedInThisProcess) {
            // the feedback module's boosts are set up once a process; a host created again keeps them
        }
    }
}
