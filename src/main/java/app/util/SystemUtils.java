/*
 * Reads device build facts: the model, a vendor carrier property through DeviceProps, whether the
 * display string marks a daily build, and a major OS version parsed from Build.DISPLAY.
 * getFlymeVersion lowercases the display string and passes it to parseFlymeVersion, which returns
 * {major, minor} or null; only the major number is kept.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import app.device.DeviceProps;

import cn.talmeno.library.common.utils.log.jlog.JLog;

public class SystemUtils {
    private static int[] parseFlymeVersion(String display) {
        String[] tokens = display.split(" ");
        if (tokens.length < 2) {
            return null;
        }
        // The first space-separated token must be the expected name; a second token "os" shifts
        // the version to the third token, e.g. "<name> os 9.2.1" takes "9.2.1" and "<name> 8.1"
        // takes "8.1".
        if (!"flyme".equals(tokens[0])) {
            return null;
        }
        String version;
        if ("os".equals(tokens[1]) && tokens.length >= 3) {
            version = tokens[2];
        } else {
            version = tokens[1];
        }
        String[] versionParts = version.split("\\.");
        // Major and minor are both required; "9" alone returns null.
        if (versionParts == null || versionParts.length < 2) {
            return null;
        }
        int[] majorMinor = new int[2];
        try {
            // A non-numeric part such as "9a" throws here; it is logged and the result is null.
            majorMinor[0] = Integer.parseInt(versionParts[0]);
            majorMinor[1] = Integer.parseInt(versionParts[1]);
        } catch (NumberFormatException unused) {
            JLog.d("SystemUtils", "Failed to parse Flyme version code: " + display);
            return null;
        }
        return majorMinor;
    }

    public static String getCarrierModel() {
        return DeviceProps.get("ro.vendor.meizu.carrier.model");
    }

    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        JLog.d("SystemUtils", "Flyme version: " + display);
        if (!TextUtils.isEmpty(display)) {
            // Lowercasing lets the name token match whatever its case in the build string.
            String lowerCase = display.toLowerCase();
            int[] majorMinor = parseFlymeVersion(lowerCase);
            if (majorMinor != null) {
                return majorMinor[0];
            }
        }
        // 0 means the string was empty or did not parse.
        return 0;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isDailyBuild() {
        String display = Build.DISPLAY;
        // A case-sensitive substring check anywhere in the display string.
        if (TextUtils.isEmpty(display) || !display.contains("daily")) {
            return false;
        }
        return true;
    }
}
