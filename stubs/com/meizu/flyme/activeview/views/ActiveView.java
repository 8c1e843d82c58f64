// Stand-in for the maker's ActiveView: an ImageView that loads its resource URL through Glide and reports the result.
package com.meizu.flyme.activeview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.flyme.activeview.listener.OnUpdateListener;

public class ActiveView extends ImageView {

    /** Update mode reported when a resource update ends; on success the bitmap can be read. */
    public static final int UPDATE_MODE_RESOURCE = 7;
    public static final int UPDATE_STATUS_SUCCESS = 0;
    public static final int UPDATE_STATUS_FAILED = -1;

    private OnUpdateListener mOnUpdateListener;
    private Bitmap mBitmap;

    public ActiveView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    /** The bitmap shown after the last successful update, or null. */
    public Bitmap getActiveViewBitmap() {
        return mBitmap;
    }

    public void updateResource(String url) {
        mBitmap = null;
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mBitmap = resource;
                setImageBitmap(resource);
                notifyUpdate(UPDATE_STATUS_SUCCESS, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                notifyUpdate(UPDATE_STATUS_FAILED, "load failed: " + url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                mBitmap = null;
                setImageDrawable(placeholder);
            }
        });
    }

    private void notifyUpdate(int status, String message) {
        if (mOnUpdateListener != null) {
            mOnUpdateListener.onUpdateFinished(UPDATE_MODE_RESOURCE, status, message);
        }
    }
}
