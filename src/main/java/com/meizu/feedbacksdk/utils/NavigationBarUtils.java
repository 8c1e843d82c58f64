package com.meizu.feedbacksdk.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * The navigation bar of the full-screen pictures: light or dark icons, and the picture drawn
 * into the display cutout.
 */
public class NavigationBarUtils {

    public static void setLightNavigationBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    public static void setBoundingRects(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(attributes);
    }
}
