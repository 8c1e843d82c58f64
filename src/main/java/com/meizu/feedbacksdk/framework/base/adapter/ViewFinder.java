/*
 * Holds one RecyclerQuickAdapter row and the views found in it: findView looks each id up in the
 * row once and caches it, and the setters use it and return the holder so calls chain within
 * convert.
 */
package com.meizu.feedbacksdk.framework.base.adapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a RecyclerQuickAdapter row: its views by id, found once, and setters by view id.
 */
public class ViewFinder extends RecyclerView.ViewHolder {
    /**
     * One cache per holder, so it lives as long as the row view it was filled from.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewFinder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null and searched for again on the next call.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewFinder setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public ViewFinder setVisibility(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewFinder setVisible(int viewId, boolean visible) {
        // Hidden means GONE: the view takes no space in the row.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ViewFinder setImageResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewFinder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public ViewFinder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }
}
