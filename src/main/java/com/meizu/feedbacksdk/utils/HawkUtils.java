package com.meizu.feedbacksdk.utils;

import com.orhanobut.hawk.Hawk;

/**
 * The module's small values kept across runs (Hawk).
 */
public class HawkUtils {

    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static <T> void put(String key, T value) {
        Hawk.put(key, value);
    }
}
