// Stand-in for the maker's ripple drawable: the platform's RippleDrawable in the theme's highlight colour over the view.
package com.meizu.flyme.policy.sdk;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

public class o20 extends RippleDrawable {

    public o20(View view, int styleAttr) {
        super(ColorStateList.valueOf(Color.argb(0x33, 0, 0, 0)), null, null);
    }

    /** The ripple's radius in pixels. */
    public void u(int radius) {
        setRadius(radius);
    }
}
