/*
 * Typed getters and setters over a single private preferences file named by FEEDBACK_INFOS. Each
 * call looks the file up again from the given context and stores it in the public static mSP, and
 * writers also store their editor in mEditor, so these fields reflect only the most recent call.
 * Writes use apply, which updates memory at once and persists to disk asynchronously, so a failed
 * disk write is not reported to the caller.
 */
package com.meizu.feedbacksdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtils {
    private static final String FEEDBACK_INFOS = "feedback_infos";
    /**
     * Shared by all callers and threads and overwritten on every call, so reading it directly
     * gives whatever the last call left.
     */
    public static SharedPreferences mSP;
    public static SharedPreferences.Editor mEditor;

    /* Get int value from SharedPreferences */
    public static int getSPInt(Context context, String key) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS,
                Context.MODE_PRIVATE);
        // A missing key reads as 0, which looks the same as a stored 0.
        return mSP.getInt(key, 0);
    }

    /* Set int value in SharedPreferences */
    public static void setSPInt(Context context, String key, int param) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS,
                Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putInt(key, param);
        mEditor.apply();
    }

    /* Get String value from SharedPreferences */
    public static String getSP(Context context, String key) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        // A missing key reads as an empty string; the overload that takes a default lets callers
        // choose another value.
        return mSP.getString(key, "");
    }

    /* Set String value in SharedPreferences */
    public static void setSP(Context context, String key, String param) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putString(key, param);
        mEditor.apply();
    }

    /* Get boolean value from SharedPreferences */
    public static boolean getSPBoolean(Context context, String key) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS,
                Context.MODE_PRIVATE);
        // A missing key reads as false; the overload with a default value lets callers tell a
        // missing key apart from a stored false.
        return mSP.getBoolean(key, false);
    }

    /* Set boolean value in SharedPreferences */
    public static void setSPBoolean(Context context, String key, boolean param) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS,
                Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putBoolean(key, param);
        mEditor.apply();
    }

    /* Get String value from SharedPreferences with a default value */
    public static String getSP(Context context, String key,
                               String defaultVaule) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        return mSP.getString(key, defaultVaule);
    }

    /* Get Long value from SharedPreferences */
    public static long getSPLong(Context context, String key) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        return mSP.getLong(key, 0);
    }

    /* Set Long value in SharedPreferences */
    public static void setSPLong(Context context, String key, long param) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
        mEditor.putLong(key, param);
        mEditor.apply();
    }

    /* Get boolean value from SharedPreferences */
    public static boolean getSPBoolean(Context context, String key, boolean defaultValue) {
        mSP = context.getSharedPreferences(FEEDBACK_INFOS,
                Context.MODE_PRIVATE);
        return mSP.getBoolean(key, defaultValue);
    }


}
