// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the size of a loaded picture.
package com.facebook.imagepipeline.image;

public interface ImageInfo {

    int getWidth();

    int getHeight();
}
