/*
 * Shows a zoomable photo loaded through Fresco while keeping PhotoView's zoom handling. A
 * DraweeHolder, built in the three-argument constructor that the other constructors chain to,
 * follows the view's attach and detach calls and sees touch events first. setImageUri shows
 * loading, builds a request from a local path or URI, and starts both a direct fetch and a
 * controller for that request. When the controller reports the final image, the bitmap is read
 * from the direct fetch and set on the view, then loading is hidden. setOnLoadingView must come
 * before setImageUri, which calls the listener without a null check.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.utils.Utils;

import uk.co.senab.photoview.PhotoView;

public class FeedbackPhotoView extends PhotoView {

    private LoadingListener loadingListener;

    /**
     * Holds the most recent fetch, so the next setImageUri can close it before starting another.
     */
    private DataSource<CloseableReference<CloseableImage>> imageDataSource;

    public FeedbackPhotoView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These attach and detach calls, and the temporary-detach overrides below, keep the
        // holder's controller in step with whether the view is in a window.
        draweeHolder.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        draweeHolder.onDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        draweeHolder.onAttach();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        draweeHolder.onDetach();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the holder consumes the event, PhotoView's own touch handling does not receive it.
        return draweeHolder.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public FeedbackPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private DraweeHolder<GenericDraweeHierarchy> draweeHolder;

    private void initHolder() {
        // The null check means repeated calls build the hierarchy only once.
        if (draweeHolder == null) {
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(getResources())
                            .setFadeDuration(300);
            GenericDraweeHierarchy hierarchy = builder.build();
            draweeHolder = DraweeHolder.create(hierarchy, getContext());
        }
    }

    public FeedbackPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHolder();
    }

    public void setOnLoadingView(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public interface LoadingListener {
        void showLoading();

        void hideLoading();
    }

    public void setImageUri(String url, ResizeOptions resizeOptions) {
        loadingListener.showLoading();
        Utils.log("FeedbackPhotoView", "setImageUri...url =" + url);
        ImageRequest request;
        if (null != url && url.startsWith("/storage")) {
            request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + url))
                    .setResizeOptions(resizeOptions)
                    .setAutoRotateEnabled(true)
                    .build();
        } else {
            ImageRequestBuilder builder =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                            .setResizeOptions(resizeOptions)
                            .setAutoRotateEnabled(true);
            request = builder.build();
        }
        // Closing the previous fetch releases any earlier load this view still holds.
        if (imageDataSource != null) {
            imageDataSource.close();
        }
        // This fetch is separate from the controller's own, and onFinalImageSet reads the bitmap
        // from it; FeedbackLib.getContext() is passed as the caller context.
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, FeedbackLib.getContext());
        imageDataSource = dataSource;
        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(draweeHolder.getController())
                        .setImageRequest(request)
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    ImageInfo imageInfo,
                                    Animatable anim) {
                                super.onFinalImageSet(id, imageInfo, anim);
                                CloseableReference<CloseableImage> imageReference = null;
                                try {
                                    // getResult gives null if this fetch has not produced an image
                                    // yet; then nothing is set, but the finally block still hides
                                    // loading.
                                    imageReference = dataSource.getResult();
                                    if (imageReference != null) {
                                        CloseableImage image = imageReference.get();
                                        // Do something with the image, but do not keep
                                        // a reference to it!!!
                                        if (image != null && image instanceof CloseableStaticBitmap) {
                                            CloseableStaticBitmap bitmapImage = (CloseableStaticBitmap) image;
                                            Bitmap bitmap = bitmapImage.getUnderlyingBitmap();
                                            if (bitmap != null) {
                                                // The bitmap is set on the PhotoView itself, so
                                                // PhotoView's scaling applies to it, and FIT_CENTER
                                                // fits the whole image inside the view.
                                                setImageBitmap(bitmap);
                                                setScaleType(ImageView.ScaleType.FIT_CENTER);
                                            }
                                        }
                                    }
                                } finally {
                                    // Running in finally means the fetch and image reference are
                                    // closed and loading is hidden even if reading the result
                                    // throws.
                                    dataSource.close();
                                    CloseableReference.closeSafely(imageReference);
                                    loadingListener.hideLoading();
                                }
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                                Utils.log("FeedbackPhotoView", "onIntermediateImageSet...");
                            }

                            // This path logs, closes the data source and calls hideLoading.
                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                Utils.log("FeedbackPhotoView", "onFailure throwable =" + throwable);
                                throwable.printStackTrace();
                                dataSource.close();
                                loadingListener.hideLoading();
                            }

                        })
                        .setTapToRetryEnabled(true)
                        .build();
        draweeHolder.setController(draweeController);
    }

    @Override
    protected boolean verifyDrawable(Drawable dr) {
        super.verifyDrawable(dr);
        // Returns true only for the hierarchy's top-level drawable, so that drawable can
        // invalidate this view for fades and redraws.
        return dr == draweeHolder.getHierarchy().getTopLevelDrawable();
    }

}
