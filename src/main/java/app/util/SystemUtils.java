package app.util;

import android.os.Build;
import android.text.TextUtils;

import app.device.DeviceProps;

import cn.talmeno.library.common.utils.log.jlog.JLog;

public class SystemUtils {
    /**
     * Expects lower-cased text such as "flyme 8.1.2" or "flyme os 8.1"; returns [major, minor] or
     * null.
     */
    private static int[] parseFlymeVersion(String str) {
        String[] strArrSplit = str.split(" ");
        if (strArrSplit.length < 2) {
            return null;
        }
        if (!"flyme".equals(strArrSplit[0])) {
            return null;
        }
        String version;
        // An "os" token moves the version one token to the right.
        if ("os".equals(strArrSplit[1]) && strArrSplit.length >= 3) {
            version = strArrSplit[2];
        } else {
            version = strArrSplit[1];
        }
        // At least major.minor is required; a bare "8" gives null.
        String[] strArrSplit2 = version.split("\\.");
        if (strArrSplit2 == null || strArrSplit2.length < 2) {
            return null;
        }
        int[] iArr = new int[2];
        try {
            iArr[0] = Integer.parseInt(strArrSplit2[0]);
            iArr[1] = Integer.parseInt(strArrSplit2[1]);
        } catch (NumberFormatException unused) {
            JLog.d("SystemUtils", "Failed to parse Flyme version code: " + str);
            return null;
        }
        return iArr;
    }

    public static String getCarrierModel() {
        return DeviceProps.get("ro.vendor.meizu.carrier.model");
    }

    /**
     * Returns only the major number, or 0 when DISPLAY is empty or does not match the expected
     * form.
     */
    public static int getFlymeVersion() {
        String str = Build.DISPLAY;
        JLog.d("SystemUtils", "Flyme version: " + str);
        if (!TextUtils.isEmpty(str)) {
            String lowerCase = str.toLowerCase();
            int[] iArrParseFlymeVersion = parseFlymeVersion(lowerCase);
            if (iArrParseFlymeVersion != null) {
                return iArrParseFlymeVersion[0];
            }
        }
        return 0;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isDailyBuild() {
        String str = Build.DISPLAY;
        // Case-sensitive match on "daily" anywhere in the display string.
        if (TextUtils.isEmpty(str) || !str.contains("daily")) {
            return false;
        }
        return true;
    }
}
