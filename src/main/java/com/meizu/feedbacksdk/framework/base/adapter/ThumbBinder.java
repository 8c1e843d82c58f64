/*
 * Keeps one ListView row and the views found in it. get either returns the binder stored in a
 * recycled row's tag, or inflates the layout and stores a new binder there, then records the
 * position. Setters look views up by id through getView, which caches each lookup, and return the
 * binder so calls can be chained inside a QuickAdapter's convert.
 */
package com.meizu.feedbacksdk.framework.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The row of a QuickAdapter: its views by id, found once, and setters by view id.
 */
public class ThumbBinder {
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Each text view's size as first seen, so repeated scaling of a recycled row starts from the
     * layout's size and not from the last scaled one.
     */
    private final SparseArray<Float> baseTextSizes = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private int position;

    private ThumbBinder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this binder again when the row is recycled.
        convertView.setTag(this);
    }

    /** The row's binder: the recycled row's own, or one over a newly inflated row. */
    public static ThumbBinder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // For a recycled row, layoutId is not used; the row keeps the views it was inflated with.
        ThumbBinder binder = convertView == null ? new ThumbBinder(context, parent, layoutId) : (ThumbBinder) convertView.getTag();
        binder.position = position;
        return binder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // A missing id is cached as null as well, so findViewById runs again on the next call.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ThumbBinder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ThumbBinder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /** Scales the text's original size by the factor. */
    public ThumbBinder setTextScale(int viewId, float scale) {
        TextView view = getView(viewId);
        Float baseSize = baseTextSizes.get(viewId);
        if (baseSize == null) {
            baseSize = view.getTextSize();
            baseTextSizes.put(viewId, baseSize);
        }
        // getTextSize is in pixels, so the new size is set in pixels: a 42px text scaled by 1.5
        // becomes 63px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * scale);
        return this;
    }

    /** Loads the picture at the URL into the image view. */
    public ThumbBinder setImageUrl(int viewId, String url) {
        // Loading into the same view again replaces its earlier request, so a recycled row does
        // not end up with the old URL's picture.
        Glide.with(context).load(url).into((ImageView) getView(viewId));
        return this;
    }

    public ThumbBinder setImage(int viewId, String url) {
        return setImageUrl(viewId, url);
    }

    public ThumbBinder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public ThumbBinder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public ThumbBinder setVisible(int viewId, boolean visible) {
        // Hidden means GONE, so the view also gives up its space.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ThumbBinder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ThumbBinder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public ThumbBinder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ThumbBinder setContentDescription(int viewId, CharSequence description) {
        getView(viewId).setContentDescription(description);
        return this;
    }

    public ThumbBinder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
