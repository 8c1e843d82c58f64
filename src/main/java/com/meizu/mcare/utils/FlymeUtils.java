/*
 * Guesses whether the device runs the vendor OS from three signals checked in turn: a system
 * property read by reflection, the brand or build user, and the display string against a version
 * pattern.
 */
package com.meizu.mcare.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class FlymeUtils {
  /**
   * Expects a name, a major version without a leading zero, three more numeric parts and an
   * optional suffix.
   */
  private static final Pattern FLYME_VERSION_PATTERN =
      Pattern.compile("^Flyme ([1-9][0-9]*)\\.[0-9]+\\.[0-9]+\\.[0-9]+[A-Za-z]*\\s*[A-Za-z]*[0-9]*$");

  /**
   * Returns true at the first matching signal; any exception, such as a failed reflective lookup,
   * is swallowed and gives false.
   */
  public static boolean isFlyme() {
    try {
      final Class<?> clsSystemProperties = Class.forName("android.os.SystemProperties");

      final Method method =
          clsSystemProperties.getMethod("get", String.class, String.class);

      final String value = (String) method.invoke(clsSystemProperties, "ro.build.flyme.version", "");
      if (!TextUtils.isEmpty(value)) {
        return true;
      }

      if ("meizu".equalsIgnoreCase(Build.BRAND)
          || "flyme".equalsIgnoreCase(Build.USER)) {
        return true;
      }

      String display = Build.DISPLAY;
      if (!TextUtils.isEmpty(display) && FLYME_VERSION_PATTERN.matcher(display).find()) {
        return true;
      }
    } catch (final Exception e) {

    }

    return false;
  }
}
