// Stand-in for the maker's cubic bezier interpolator: the platform's PathInterpolator with the same control points.
package com.meizu.flyme.policy.sdk;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class aw implements Interpolator {
    private final PathInterpolator curve;

    public aw(float controlX1, float controlY1, float controlX2, float controlY2) {
        curve = new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
