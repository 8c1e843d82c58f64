// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the size a picture is decoded at.
package com.facebook.imagepipeline.common;

public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
