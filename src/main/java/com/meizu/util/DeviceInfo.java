/*
 * Reads device identifiers and returns them as strings. getImeiInfo builds a JSON object from the
 * telephony device id and, on some devices, from a hidden system property. getSerialNumber reads
 * the serial property. Both reach android.os.SystemProperties through reflection, swallow any
 * exception and return whatever was gathered before it.
 */
package com.meizu.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class DeviceInfo {

    public static String getImeiInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");

            Method getProperty = systemProperties.getMethod("get", String.class);
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The receiver argument is ignored because SystemProperties.get is a static method.
            String imeiProperty = (String) getProperty.invoke(systemProperties, "ril.gsm.imei");
            String androidDeviceId = telephonyManager.getDeviceId();
            // A 14-digit device id means both IMEIs are read from the system property
            if (!TextUtils.isEmpty(imeiProperty) && androidDeviceId != null && androidDeviceId.length() == 14) {
                // If the property holds no comma, array[1] throws after "IMEI" was already put, so
                // the catch returns JSON with "IMEI" alone.
                String[] array = imeiProperty.split(",");
                jsonObject.put("IMEI", array[0]);
                jsonObject.put("IMEI1", array[1]);
            } else {
                jsonObject.put("IMEI", androidDeviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When an exception hits before any put, this returns "{}".
        return  jsonObject.toString();
    }

    public static String getSerialNumber(Context context) {
        String serialNumber = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getProperty = systemProperties.getMethod("get", String.class);
            // A null result would make toString throw, and the catch then leaves the empty
            // default.
            serialNumber = getProperty.invoke(systemProperties, "ro.serialno").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumber;
    }
}
