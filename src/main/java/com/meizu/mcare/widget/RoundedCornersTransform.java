/*
 * Converts the dp radius to pixels only when Glide runs the transformation, then lets Glide's
 * TransformationUtils round the corners using bitmaps from the pool. equals, hashCode and
 * updateDiskCacheKey all depend only on ID and radiusDp, so Glide treats two instances with the
 * same radius as one transformation in its memory and disk caches.
 */
package com.meizu.mcare.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the four corners of an image. The radius is given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.meizu.mcare.widget.RoundedCornersTransform";

    private final int radiusDp;

    public RoundedCornersTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Density comes from the system display metrics, not a view's context; e.g. 8dp at density
        // 3.0 gives 24px.
        int radiusPx = Math.round(radiusDp * Resources.getSystem().getDisplayMetrics().density);
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is ID followed by the radius digits, so changing ID or the radius makes Glide
        // miss earlier disk cache entries.
        messageDigest.update((ID + radiusDp).getBytes(Charset.forName("UTF-8")));
    }
}
