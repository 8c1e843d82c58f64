package com.meizu.feedbacksdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Versions of installed apps, for the feedback about them.
 */
public class PackageUtils {

    /** The installed app's version name; empty when it is not installed or not named. */
    public static String getVersionNameByPackageName(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version code of the app the module runs in; 0 if it cannot be read. */
    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The version of the app the module runs in. */
    public static String getFeedbackVersion(Context context) {
        return getVersionNameByPackageName(context, context.getPackageName());
    }
}
