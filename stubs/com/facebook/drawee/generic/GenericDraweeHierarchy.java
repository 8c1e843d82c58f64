// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): how a picture is shown: its focus point, its rounding, and the drawable on top.
package com.facebook.drawee.generic;

import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class GenericDraweeHierarchy {
    private final Drawable topLevel = new ColorDrawable(0);
    private RoundingParams roundingParams;
    private PointF focusPoint;

    GenericDraweeHierarchy(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public void setActualImageFocusPoint(PointF focusPoint) {
        this.focusPoint = focusPoint;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }

    public Drawable getTopLevelDrawable() {
        return topLevel;
    }
}
