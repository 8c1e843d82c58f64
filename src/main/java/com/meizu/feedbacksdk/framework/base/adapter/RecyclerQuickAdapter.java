/*
 * Adapts a list of items to RecyclerView rows, with an optional header row before them and an
 * optional footer row after them. Each of those two rows is a single vertical LinearLayout that
 * collects the views added to it, and it counts only while it has at least one child. Adapter
 * positions therefore run header (0 or 1), then items, then footer (0 or 1). Item rows are
 * inflated from the layout and filled by the subclass's convert, and header and footer rows are
 * shown as they are.
 */
package com.meizu.feedbacksdk.framework.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, with a header and a footer row holding added views; each
 * item row is the layout, bound by convert through a ViewFinder.
 */
public abstract class RecyclerQuickAdapter<T> extends RecyclerView.Adapter<ViewFinder> {
    public static final String TAG = "RecyclerQuickAdapter";
    /**
     * Header and footer rows reuse the same LinearLayout each time, while item rows are inflated
     * anew.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 0;

    protected final Context mContext;
    private final int layoutId;
    private final List<T> data;
    private LinearLayout header;
    private LinearLayout footer;

    public RecyclerQuickAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        this.layoutId = layoutId;
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    protected abstract void convert(ViewFinder holder, T item);

    public int getHeaderLayoutCount() {
        // Either 0 or 1, because all header views share one row.
        return header == null || header.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footer == null || footer.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View view) {
        if (header == null) {
            header = newRow();
        }
        header.addView(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (header != null) {
            header.removeView(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (footer == null) {
            footer = newRow();
        }
        footer.addView(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        if (footer != null) {
            footer.removeView(view);
            notifyDataSetChanged();
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.VERTICAL);
        // Full width, so added views stretch across the list; the height follows the content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public List<T> getData() {
        return data;
    }

    /** The item at the list position (headers not counted). */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getCount() {
        return data.size();
    }

    public boolean isEmpty() {
        return data.isEmpty();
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
        // Shifted by the header row, so the notice names the item's adapter position: with a
        // header, removing item 2 notifies position 3.
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    /** A row's id is its position, headers counted, as in the ListView adapters. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return TYPE_HEADER;
        }
        // Example with a header and 3 items: position 0 is the header, 1 to 3 are items (indexes 0
        // to 2), and 4 gives 4-1=3, which is not below 3, so it is the footer.
        return position - getHeaderLayoutCount() < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public ViewFinder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            LinearLayout row = viewType == TYPE_HEADER ? header : footer;
            // The same header or footer row can be asked for again, and a view may have only one
            // parent, so it is detached from its old parent first.
            if (row.getParent() != null) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            return new ViewFinder(row);
        }
        return new ViewFinder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewFinder holder, int position) {
        // Only item rows need binding; the header count is taken off to reach the data index.
        if (getItemViewType(position) == TYPE_ITEM) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }
}
