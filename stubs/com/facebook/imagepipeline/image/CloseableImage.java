// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): a decoded picture.
package com.facebook.imagepipeline.image;

public abstract class CloseableImage implements ImageInfo {
}
