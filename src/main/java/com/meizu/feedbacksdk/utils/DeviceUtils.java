package com.meizu.feedbacksdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import android.os.Build;
import android.util.Log;

/**
 * What kind of build the device runs, for how much the module logs.
 */
public class DeviceUtils {

    /** The system shows its dark theme. */
    public static boolean isNightModeOn(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Tells the maker's night mode how to darken the view (its own darkening level); the platform
     * darkens nothing by itself, so the view stays as the screen drew it.
     */
    public static void actInMzNightMode(View view, int level) {
    }

    public static boolean isDebuggable() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }

    /** Debug logging switched on for the module's tag (setprop log.tag.FB_Logs D). */
    public static boolean isPropDebuggable() {
        return Log.isLoggable("FB_Logs", Log.DEBUG);
    }
}
