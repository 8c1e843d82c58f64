/*
 * Reads Android system properties and build fields for device diagnostics: model name, serial,
 * build and Flyme version ids, baseband versions, and the major Flyme version parsed from the
 * build display string. The string and int lookups go through reflective handles to
 * android.os.SystemProperties, which init() resolves once and keeps in static fields. Baseband
 * reads and setProperty go through jOOR reflection instead. Failed lookups turn into null, the
 * caller's default or a fallback string, and the mobile name is cached once a lookup returns a
 * non-empty value.
 */
package com.meizu.feedbacksdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.joor.Reflect;
import org.joor.ReflectException;

import java.lang.reflect.Method;

public class SystemPropertiesUtils {
    public static final String DEVICE_ID = "deviceId";
    public static final String FIRMWARE = "firmware";
    public static final String MACHINE_TYPE = "machine_type";
    private static final String SUB_TAG = "SystemPropertiesUtils";
    /**
     * Null until init() loads the class; once it is set, init() skips the lookup on later calls.
     */
    private static Class<?> mClassType = null;
    /**
     * Captured from Build when the class is loaded, so it never reflects later changes.
     */
    private static final String mDeviceId = Build.SERIAL;
    private static final String mFirmware = Build.DISPLAY;
    private static Method mGetIntMethod = null;
    private static Method mGetMethod = null;
    private static String mMobileName = null;

    private static void setMobileName(String paramString) {
        mMobileName = paramString;
    }

    private static void init() {
        try {
            if (mClassType == null) {
                // The property API is not public SDK, so the class and both methods are resolved
                // by name.
                mClassType = Class.forName("android.os.SystemProperties");
                mGetMethod = mClassType.getDeclaredMethod("get", String.class);
                mGetIntMethod = mClassType.getDeclaredMethod("getInt", String.class, Integer.TYPE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static String getString(String paramString) {
        init();
        try {
            // Method.invoke ignores the receiver for a static method, so passing the Class is
            // harmless. If init() could not resolve the method, the resulting exception is caught
            // below and null is returned.
            return (String) mGetMethod.invoke(mClassType, paramString);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void setProperty(String key, String value) {
        Utils.log(SUB_TAG, "setProperty");
        try {
            Reflect.on("android.os.SystemProperties").call("set", key, value);
        } catch (ReflectException reflectException) {
            Utils.log(SUB_TAG, reflectException.getMessage());
            reflectException.printStackTrace();
        }
    }

    public static int getInt(String key, int value) {
        init();
        try {
            // The caller's default is boxed and passed through, so an unset key gives it back. Any
            // reflection failure also returns that default.
            return ((Integer) mGetIntMethod.invoke(mClassType, key, Integer.valueOf(value))).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    public static String getDeviceId() {
        return mDeviceId;
    }

    public static String getFirmware() {
        return mFirmware;
    }

    public static String getMobileName() {
        // An empty or null cached name triggers a fresh lookup, so an empty result is retried on
        // the next call instead of being kept.
        if (TextUtils.isEmpty(mMobileName)) {
            String mobileName = getString("ro.product.mobile.name");
            if (TextUtils.isEmpty(mobileName)) {
                mobileName = getString("ro.product.model");
            }
            Utils.log(SUB_TAG, "mobileName = " + mobileName);
            setMobileName(mobileName);
        }
        return mMobileName;
    }

    @SuppressLint("MissingPermission")
    public static String getSn(Context context) {
        String sn = "";
        try {
            // From API 26 the serial comes from Build.getSerial(), which throws SecurityException
            // without phone-state permission. The catch then leaves sn as the empty string.
            if (Build.VERSION.SDK_INT >= 26) {
                sn = Build.getSerial();
            } else {
                sn = getString("ro.serialno");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.log(SUB_TAG, "getSn sn = " + sn);
        return sn;
    }

    public static int getFlymeVersionMajor() {
        String versionDisplay = Build.DISPLAY;
        Utils.log(SUB_TAG, "Flyme version: " + versionDisplay);
        if (!TextUtils.isEmpty(versionDisplay)) {
            int[] version = getFlymeVerionsCodes(versionDisplay.toLowerCase());
            if (version != null) {
                return version[0];
            }
        }
        // 0 covers an empty display string and any string the parser rejects.
        return 0;
    }

    // Parses "flyme [os] major.minor..." into {major, minor}, or null if it doesn't match.
    private static int[] getFlymeVerionsCodes(String versionDisplay) {
        String version;
        String[] splits = versionDisplay.split(" ");
        if (splits.length >= 2) {
            String main = "flyme";
            if (main.equals(splits[0])) {
                // "flyme os 10.0.1" takes the third token, giving {10, 0}. "flyme os" alone falls
                // back to "os", which has no dot and yields null.
                if ("os".equals(splits[1]) && splits.length >= 3) {
                    version = splits[2];
                } else {
                    version = splits[1];
                }
                String[] flymeVersionSplit = version.split("\\.");
                // At least two dot-separated parts are needed. "8" returns null, and "8.x" fails
                // in parseInt and also returns null.
                if (flymeVersionSplit == null || flymeVersionSplit.length < 2) {
                    return null;
                }
                try {
                    return new int[]{Integer.parseInt(flymeVersionSplit[0]), Integer.parseInt(flymeVersionSplit[1])};
                } catch (NumberFormatException e) {
                    Utils.log(SUB_TAG, "Failed to parse Flyme version code: " + versionDisplay);
                    return null;
                }
            }
        }
        return null;
    }

    public static String getBuildId() {
        String id = getString("ro.build.inside.id");
        Utils.log(SUB_TAG, "getBuildId id = " + id);
        return id;
    }

    public static String getGsmBaseBand() {
        String baseBand = "unKnow";
        try {
            // The two-argument get returns its default when the property is unset. "unKnow" is
            // left only when the reflective call itself fails.
            baseBand = (String) Reflect.on("android.os.SystemProperties").call("get", "gsm.version.baseband", "no GSM message").get();
            Utils.log(SUB_TAG, "getBaseBand baseBand = " + baseBand);
        } catch (ReflectException reflectException) {
            Utils.log(SUB_TAG, reflectException.getMessage());
        }
        return baseBand;
    }

    public static String getCDMABaseBand() {
        String baseBand = "unKnow";
        try {
            baseBand = (String) Reflect.on("android.os.SystemProperties").call("get", "cdma.version.baseband", "no CDMA message").get();
            Utils.log(SUB_TAG, "getBaseBand baseBand = " + baseBand);
        } catch (ReflectException reflectException) {
            Utils.log(SUB_TAG, reflectException.getMessage());
        }
        return baseBand;
    }

    public static String getFlymeVersionId() {
        String flymeVersionId = getString("ro.flyme.version.id");
        Utils.log(SUB_TAG, "flyme version id = " + flymeVersionId);
        return flymeVersionId;
    }
}
