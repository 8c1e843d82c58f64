package com.meizu.feedbacksdk.utils.reflect;

import android.view.View;
import android.view.Window;

/**
 * Window settings the platform gives through flags.
 */
public class ReflectUtils {

    /** Dark status-bar icons over a light page, or light ones. */
    public static void setStatusBarLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
