package com.meizu.feedbacksdk.framework.base.adapter;

import android.content.Context;

import java.util.List;

/**
 * The RecyclerView adapter of the feedback lists, in the ListView adapter's terms.
 */
public abstract class QuickAdapter2<T> extends RecyclerQuickAdapter<T> {

    public QuickAdapter2(Context context, int layoutId) {
        super(context, layoutId, null);
    }

    public QuickAdapter2(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }

    /** Binds a row; a row of this adapter has nothing of its own to bind before its screen's. */
    @Override
    protected void convert(ViewFinder holder, T item) {
    }

    public int getHeaderViewsCount() {
        return getHeaderLayoutCount();
    }
}
