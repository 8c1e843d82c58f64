/*
 * Reads and writes strings in one private preferences file. It goes through BaseApplication's
 * context, so the application must have been created before any call.
 */
package cn.talmeno.library.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.talmeno.library.common.base.BaseApplication;

/**
 * String values kept in the application's SharedPreferences file "common_prefs".
 */
public class SharedPrefsUtils {

    private static final String FILE_NAME = "common_prefs";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        prefs().edit().putString(key, value).apply();
    }

    public static String get(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
