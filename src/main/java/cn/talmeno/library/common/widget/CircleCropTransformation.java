/*
 * A Glide transformation that crops an image to a circle. Equality, hash code and disk-cache key
 * all come from the one fixed ID, so Glide treats every instance as the same transformation and
 * caches its results under one key.
 */
package cn.talmeno.library.common.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation for round avatars: the image is centre-cropped to a circle filling the
 * target size.
 */
public class CircleCropTransformation extends BitmapTransformation {

    private static final String ID = "cn.talmeno.library.common.widget.CircleCropTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public CircleCropTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches hashCode, since it ignores instance state.
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID bytes feed Glide's disk-cache key, so changing ID changes the key and results
        // cached under the old ID are no longer found.
        messageDigest.update(ID_BYTES);
    }
}
