// Stand-in for the maker's update SDK: which notification features the platform has.
package com.meizu.update.util;

import android.os.Build;

public class MinSdkChecker {

    /** Notification.Builder.build() came with API 16. */
    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** Big text style and notification actions came with API 16. */
    public static boolean isSupportBigTextStyleAndAction() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
