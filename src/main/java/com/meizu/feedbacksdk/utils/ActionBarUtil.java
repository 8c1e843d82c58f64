/*
 * Static helpers that forward elsewhere: status bar height comes from f20.d, and dark status bar
 * icons are set through StatusBarColorUtils.
 */
package com.meizu.feedbacksdk.utils;

import android.app.Activity;
import android.content.Context;

import com.meizu.flyme.policy.sdk.f20;

public class ActionBarUtil {
    private final static String TAG = "ActionBarUtil";

    public static int getStatusBarHeight(Context context) {
        return f20.d(context);
    }

    public static void setStatusBarDarkIcon(Activity activity, boolean isFontColorDark) {
        StatusBarColorUtils.setStatusBarDarkIcon(activity, isFontColorDark);
    }
}
