// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the builder of a request (pictures are turned upright by the decoder here).
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {
    private final Uri uri;
    private ResizeOptions resizeOptions;

    private ImageRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        this.resizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) {
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(uri, resizeOptions);
    }
}
