/*
 * Adapts a list of items to ListView rows: getView gets a ThumbBinder for the recycled or new row
 * and lets the subclass's convert fill it from the item at that position. The adapter keeps its
 * own copy of the data, which changes through replaceAll and remove; each of those notifies the
 * list.
 */
package com.meizu.feedbacksdk.framework.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list: each row is the layout, bound by convert through a ThumbBinder.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    private final int layoutId;
    private final List<T> data;

    public QuickAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public QuickAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        this.layoutId = layoutId;
        // Copies the given list, so later changes to the caller's list do not reach the rows; null
        // starts the adapter empty.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    protected abstract void convert(ThumbBinder holder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // A position past the end gives null instead of an exception.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThumbBinder holder = ThumbBinder.get(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public List<T> getData() {
        return data;
    }

    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }
}
