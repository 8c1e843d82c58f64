/*
 * Sets navigation bar and status bar colours and the icon tint for an activity window.
 * initNavigationBar picks the tint from the bar colour: only a near-opaque, near-white colour gets
 * dark icons. On API 29 and above it uses public Window and system UI visibility calls, and below
 * that it passes the colour and tint to gs. Hidden View flag values are read by reflection once
 * and cached in static fields. The Window method setNavigationBarIconColor is looked up once at
 * class load, and if it is absent, setDarkIconColor does nothing.
 */
package com.meizu.feedbacksdk.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.meizu.flyme.policy.sdk.gs;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NavigationBarUtil {
    /**
     * -1 means not yet read. init fills all three together but tests only this one.
     */
    private static int NAVIGATION_BAR_TRANSPARENT = -1;
    private static int NAVIGATION_BAR_TRANSIENT = -1;
    private static int NAVIGATION_BAR_TRANSLUCENT = -1;

    private static Method setNavigationBarIconColor = null;

    static {
        try {
            // A missing method leaves the field null, which is logged.
            setNavigationBarIconColor = Window.class.getDeclaredMethod("setNavigationBarIconColor", new Class[]{Boolean.TYPE});
        } catch (NoSuchMethodException e) {
            Logs.e("NavigationBarUtil","static initializer: e = " + e);
        }
    }

    /**
     * Reads a static int field of View by name. If the field is missing or unreadable, 0 is
     * returned, and as a mask 0 changes nothing whether it is ORed in or cleared.
     */
    private static int getFieldInt(String fieldName) {
        int fieldValue = 0;
        try {
            Field declaredField = View.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            fieldValue = declaredField.getInt(null);
        } catch (NoSuchFieldException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
        return fieldValue;
    }

    public static int getNavigationBarHeight(Activity ownerActivity) {
        // Returns 0 when isHaveNavigationBar is false, otherwise the framework dimen
        // navigation_bar_height in pixels. If that name cannot be resolved, getIdentifier returns
        // 0 and getDimensionPixelSize throws Resources.NotFoundException.
        if (!isHaveNavigationBar(ownerActivity)) {
            return 0;
        }
        Resources resources = ownerActivity.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    private static void init() {
        // If a field was missing, TRANSPARENT is set to 0 rather than -1, so the reflection is not
        // retried on later calls.
        if (NAVIGATION_BAR_TRANSPARENT == -1) {
            NAVIGATION_BAR_TRANSIENT = getFieldInt("NAVIGATION_BAR_TRANSIENT");
            NAVIGATION_BAR_TRANSLUCENT = getFieldInt("NAVIGATION_BAR_TRANSLUCENT");
            NAVIGATION_BAR_TRANSPARENT = getFieldInt("NAVIGATION_BAR_TRANSPARENT");
        }
    }

    public static void initNavigationBar(Activity activity, @ColorInt int navigationBarColor) {
        // A null activity, or a null window, returns without doing anything.
        if (activity == null) {
            return;
        }
        boolean isDarkIcon = false;
        Window window = activity.getWindow();
        if (window != null) {
            // 判断导航栏的背景色是否为浅色，如果为浅色，则需要把导航栏底部的图标设置为深色，这样看的会比较清楚
            isDarkIcon = shouldShowDarkIcon(navigationBarColor);
            if (isQOrLater()) {
                setLightNavigationBar(window, navigationBarColor, isDarkIcon);
            } else {
                gs.f(window, navigationBarColor);
                gs.d(window, isDarkIcon, true);
            }
        }
    }

    public static boolean isHaveNavigationBar(Activity activity) {
        return gs.b(activity);
    }

    public static boolean isQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 设置导航栏图标为深色
     */
    public static void setDarkIconColor(Window window, boolean showDarkIcon) {
        // Does nothing when the method was not found at class load. Invocation failures are
        // logged, not thrown.
        if (setNavigationBarIconColor != null) {
            try {
                setNavigationBarIconColor.invoke(window, new Object[]{showDarkIcon});
            } catch (IllegalAccessException e) {
                Logs.e("NavigationBarUtil","setDarkIconColor: e = " + e);
            } catch (InvocationTargetException e2) {
                Logs.e("NavigationBarUtil","setDarkIconColor: e = " + e2);
            }
        }
    }

    public static void setForcedNavigationBarColor(Window window, boolean forceSet) {
        gs.e(window, forceSet);
    }

    /**
     * 设置导航栏颜色
     */
    public static void setLightNavigationBar(Window window, @ColorInt int navigationBarColor, boolean showDarkIcon) {
        window.setNavigationBarColor(navigationBarColor);
        int visibility = window.getDecorView().getSystemUiVisibility();
        // Sets or clears only the light navigation bar bit and leaves the other visibility flags
        // as they were.
        if(showDarkIcon) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    public static void setNavigationBarColor(Window window, int navigationBarColor) {
        gs.f(window, navigationBarColor);
    }

    /**
     * 设置导航栏图标颜色
     */
    public static void setNavigationBarIconColor(Window window, boolean showDarkIcon, boolean z2) {
        gs.d(window, showDarkIcon, z2);
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Window window, int statusColor) {
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(statusColor);
    }

    /**
     * 导航栏透明
     */
    public static void setTransparent(Window window) {
        // Runs only above API 23, and init comes first so the cached masks are filled. The new
        // visibility is the old value with the transparent bit added and the transient and
        // translucent bits cleared.
        if (Build.VERSION.SDK_INT > 23) {
            init();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(((decorView.getSystemUiVisibility() | NAVIGATION_BAR_TRANSPARENT) & ~NAVIGATION_BAR_TRANSIENT) & ~NAVIGATION_BAR_TRANSLUCENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private static boolean shouldShowDarkIcon(@ColorInt int navigationBarColor) {
        // Every channel must be strictly above 200. Example: 0xFFF0F0F0 has alpha 255 and 240 in
        // each colour, so dark icons are chosen. 0xFFC8FFFF is rejected because its red is exactly
        // 200.
        return Color.alpha(navigationBarColor) > 200
                && Color.red(navigationBarColor) > 200
                && Color.green(navigationBarColor) > 200
                && Color.blue(navigationBarColor) > 200;
    }
}
