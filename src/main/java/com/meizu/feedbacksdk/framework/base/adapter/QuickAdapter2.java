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

    public int getHeaderViewsCount() {
        return getHeaderLayoutCount();
    }
}
