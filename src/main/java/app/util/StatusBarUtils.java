/*
 * Gives an activity's status bar a solid color darkened by an alpha amount: applyAlpha computes
 * the color, and setTranslucentStatusBar adjusts the window flags and then applies it.
 */
package app.util;

import android.app.Activity;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import cn.talmeno.library.common.R;

public class StatusBarUtils {
    private static final int fakeStatusBarViewId = R.id.statusbarutil_fake_status_bar_view;
    private static final int translucentViewId = R.id.statusbarutil_translucent_view;

    // Darkens each channel of the color by the given alpha and makes it opaque.
    private static int applyAlpha(@ColorInt int color, int alpha) {
        // Alpha 0 returns the color untouched, including its own alpha byte.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded; e.g. alpha 51 gives 0.8, so red 200
        // becomes 160.
        float f = 1.0f - (alpha / 255.0f);
        return (((int) ((((color >> 16) & 255) * f) + 0.5d)) << 16) | (-16777216) | (((int) ((((color >> 8) & 255) * f) + 0.5d)) << 8) | ((int) (((color & 255) * f) + 0.5d));
    }

    public static void setTranslucentStatusBar(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        int iApplyAlpha = applyAlpha(color, alpha);
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        activity.getWindow().clearFlags(67108864);
        activity.getWindow().setStatusBarColor(iApplyAlpha);
    }
}
