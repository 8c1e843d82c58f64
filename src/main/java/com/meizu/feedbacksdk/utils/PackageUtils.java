package com.meizu.feedbacksdk.utils;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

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

    public static String getVersionName(Context context, ApplicationInfo info) {
        return getVersionNameByPackageName(context, info.packageName);
    }

    /** The apps the user installed (not the system's), the one the module runs in aside. */
    public static List<ApplicationInfo> getAppInformation(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName())) {
                apps.add(info);
            }
        }
        return apps;
    }

    /** 1 when the app came from the maker's own store (its installer is one of the maker's apps), else 0. */
    public static int isFromFlyme(Context context, String packageName) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(packageName);
            return installer != null && installer.startsWith("com.meizu.") ? 1 : 0;
        } catch (IllegalArgumentException notInstalled) {
            return 0;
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
