package com.meizu.feedbacksdk.utils;

import android.os.Build;
import android.util.Log;

/**
 * What kind of build the device runs, for how much the module logs.
 */
public class DeviceUtils {

    public static boolean isDebuggable() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }

    /** Debug logging switched on for the module's tag (setprop log.tag.FB_Logs D). */
    public static boolean isPropDebuggable() {
        return Log.isLoggable("FB_Logs", Log.DEBUG);
    }
}
