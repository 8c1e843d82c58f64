// Stand-in for the maker's navigation-bar helper, over the platform's window calls.
package com.meizu.flyme.policy.sdk;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class gs {

    /** Whether the activity's screen has a navigation bar. */
    public static boolean b(Activity activity) {
        int id = activity.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && activity.getResources().getBoolean(id);
    }

    /** Dark or light navigation-bar icons. */
    public static void d(Window window, boolean darkIcons, boolean ignored) {
        View decor = window.getDecorView();
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /** Lets the window draw the navigation bar's background, or not. */
    public static void e(Window window, boolean forced) {
        if (forced) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public static void f(Window window, int color) {
        window.setNavigationBarColor(color);
    }
}
