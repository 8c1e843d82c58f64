// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): a controller loads its request's picture (through Glide), keeps it in the pipeline's memory cache, shows it in the view it is attached to and tells its listener.
package com.facebook.drawee.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

public class AbstractDraweeController {
    private static int nextId;
    private final ImageRequest request;
    private final BaseControllerListener<Object> listener;
    private final String id = "controller_" + nextId++;

    @SuppressWarnings("unchecked")
    public AbstractDraweeController(ImageRequest request, BaseControllerListener<?> listener) {
        this.request = request;
        this.listener = (BaseControllerListener<Object>) listener;
    }

    /** Loads the picture; the view, if any, shows it. */
    public void attach(Context context, final ImageView view) {
        if (request == null) {
            return;
        }
        int width = request.getResizeOptions() == null ? CustomTarget.SIZE_ORIGINAL : request.getResizeOptions().width;
        int height = request.getResizeOptions() == null ? CustomTarget.SIZE_ORIGINAL : request.getResizeOptions().height;
        Glide.with(context.getApplicationContext()).asBitmap().load(request.getSourceUri()).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                Fresco.getImagePipeline().put(request.getSourceUri(), bitmap);
                if (view != null) {
                    view.setImageBitmap(bitmap);
                }
                if (listener != null) {
                    listener.onFinalImageSet(id, new CloseableStaticBitmap(bitmap), null);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    listener.onFailure(id, new IllegalStateException("cannot load " + request.getSourceUri()));
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
