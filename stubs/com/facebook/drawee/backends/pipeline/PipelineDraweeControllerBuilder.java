// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the builder of a controller: what to load and whom to tell.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PipelineDraweeControllerBuilder {
    private ImageRequest request;
    private BaseControllerListener<?> listener;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest request) {
        this.request = request;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        return setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build());
    }

    /** The controller it replaces; a new one is made each time here. */
    public PipelineDraweeControllerBuilder setOldController(AbstractDraweeController oldController) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(BaseControllerListener<?> listener) {
        this.listener = listener;
        return this;
    }

    /** A failed load is retried on the next attach either way. */
    public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) {
        return this;
    }

    public AbstractDraweeController build() {
        return new AbstractDraweeController(request, listener);
    }
}
