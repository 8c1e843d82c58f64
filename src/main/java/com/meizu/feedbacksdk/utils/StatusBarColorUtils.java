/*
 * Switches the status-bar icons between dark and light by toggling one system UI flag on the
 * activity's decor view.
 */
package com.meizu.feedbacksdk.utils;

import android.app.Activity;
import android.view.View;

/**
 * Dark or light status-bar icons.
 */
public class StatusBarColorUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar flag changes and the other flags are kept. That flag asks for
        // dark icons, so dark sets it.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
