package app.device;

import java.lang.reflect.Method;

/**
 * Reads system properties (ro.*, persist.* ...) through the platform's android.os.SystemProperties.
 */
public class DeviceProps {

    /** The property's value, or "" when it is not set or cannot be read. */
    public static String get(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
