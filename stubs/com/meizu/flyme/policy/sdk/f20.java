// Stand-in for the maker's status-bar helper: the status bar's height from the platform's dimension.
package com.meizu.flyme.policy.sdk;

import android.content.Context;

public class f20 {

    /** The status bar's height in pixels. */
    public static int d(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
