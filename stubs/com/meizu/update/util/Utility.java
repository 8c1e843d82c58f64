// Stand-in for the maker's update SDK helpers: the app's name, version and icon, and file sizes as shown.
package com.meizu.update.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

public class Utility {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /** The installed version name of the package, or null when it is not installed. */
    public static String getAppVersionString(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The package's icon as a bitmap, or null when it has none in bitmap form. */
    public static Bitmap getAppIcon(String packageName, Context context) {
        try {
            Drawable icon = context.getPackageManager().getApplicationIcon(packageName);
            return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 512 is "512B", 1536 is "1.5KB", 3145728 is "3.0MB". */
    public static String FormatFileSizeEx(long bytes) {
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? bytes + UNITS[0] : String.format(Locale.US, "%.1f%s", size, UNITS[unit]);
    }
}
