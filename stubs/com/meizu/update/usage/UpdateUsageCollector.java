// Stand-in for the maker's update SDK usage statistics: a plain stand-in for an analytics service, writing each event to the log only.
package com.meizu.update.usage;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class UpdateUsageCollector {

    public enum UpdateAction {
        UpdateDisplay_Alert, UpdateDisplay_Alert_Silent, UpdateDisplay_Notification,
        UpdateAlert_Yes, UpdateAlert_No, UpdateAlert_Ignore,
        Download_Done, Download_Del, Install_Yes, Install_No
    }

    private static final UpdateUsageCollector INSTANCE = new UpdateUsageCollector();

    public static UpdateUsageCollector getInstance(Context context) {
        return INSTANCE;
    }

    /** The event with the offered version and, where given, the installed version and whether the check was manual. */
    public void onLog(UpdateAction action, String versionName, Object... more) {
        Log.d("UpdateUsage", action + " " + versionName + " " + Arrays.toString(more));
    }
}
