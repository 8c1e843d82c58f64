package com.meizu.feedbacksdk.framework.widget;

import android.app.Activity;
import android.widget.Toast;

import com.meizu.feedbacksdk.R;

/**
 * A short note at the bottom of the screen: the network failed, or the given text.
 */
public class NetErrorTips {
    private static Toast shown;

    public static void show(Activity activity) {
        show(activity, activity.getString(R.string.net_error_tips), Toast.LENGTH_SHORT);
    }

    public static void show(Activity activity, String text, int duration) {
        dismiss();
        shown = Toast.makeText(activity.getApplicationContext(), text, duration);
        shown.show();
    }

    public static void dismiss() {
        if (shown != null) {
            shown.cancel();
            shown = null;
        }
    }
}
