// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the builder of a hierarchy.
package com.facebook.drawee.generic;

import android.content.res.Resources;

public class GenericDraweeHierarchyBuilder {
    private RoundingParams roundingParams;

    public GenericDraweeHierarchyBuilder(Resources resources) {
    }

    public static GenericDraweeHierarchyBuilder newInstance(Resources resources) {
        return new GenericDraweeHierarchyBuilder(resources);
    }

    /** Pictures appear at once here. */
    public GenericDraweeHierarchyBuilder setFadeDuration(int millis) {
        return this;
    }

    public GenericDraweeHierarchyBuilder setRoundingParams(RoundingParams roundingParams) {
        this.roundingParams = roundingParams;
        return this;
    }

    public GenericDraweeHierarchy build() {
        return new GenericDraweeHierarchy(roundingParams);
    }
}
