package ui;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Heights of the system status bar and of the theme's action bar, in px.
 */
public class BarUtils {

    /** 0 when the platform gives no status bar height. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** The theme's actionBarSize, 0 when the theme sets none. */
    public static int getActionBarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }
}
