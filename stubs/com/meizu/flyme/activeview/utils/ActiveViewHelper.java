// Stand-in for the maker's ActiveViewHelper: clips a view to a rounded-corner outline.
package com.meizu.flyme.activeview.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ActiveViewHelper {

    /** radius is in pixels. */
    public static void setBackgroundRoundCorner(View view, final float radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
