// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the corner radii of a picture.
package com.facebook.drawee.generic;

public class RoundingParams {
    private final float radius;

    private RoundingParams(float radius) {
        this.radius = radius;
    }

    /** The view's outline takes the largest of the four radii. */
    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new RoundingParams(Math.max(Math.max(topLeft, topRight), Math.max(bottomRight, bottomLeft)));
    }

    public float getRadius() {
        return radius;
    }
}
