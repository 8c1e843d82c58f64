package com.meizu.feedbacksdk.utils;

import android.graphics.Color;
import android.view.Window;

/**
 * The navigation bar under a screen's bottom widget: white with dark icons, or the window's own.
 */
public class NewNavigationBarUtils {

    public static void setWhiteNavigationBarColor(Window window) {
        setWhiteNavigationBarColor(window, true);
    }

    public static void setWhiteNavigationBarColor(Window window, boolean white) {
        if (white) {
            NavigationBarUtil.setLightNavigationBar(window, Color.WHITE, true);
        } else {
            NavigationBarUtil.setLightNavigationBar(window, Color.BLACK, false);
        }
    }
}
