/*
 * Lays out every row of a BaseAdapter inside a plain LinearLayout, so the list does not scroll on
 * its own. Each row reports taps to one shared item listener. setAdapter stores the adapter and
 * builds the rows immediately, and rebuildViews rebuilds them from scratch after the data changes.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.meizu.feedbacksdk.utils.Utils;

public class LinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;
    private OnItemClickListener listener;
    private String logTag = LinearLayoutForListView.class.getSimpleName();


    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter must be set before rebuildViews is called on its own.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        rebuildViews();
    }


    public void setLinerListListener(OnItemClickListener linerListListener) {
        this.listener = linerListListener;
    }

    /**
     * Every call removes all children and asks the adapter for each row again, so no views are
     * recycled.
     */
    public void rebuildViews() {
        int count = adapter.getCount();
        removeAllViews();
        for (int i = 0; i < count; i++) {
            // A null convertView and a null parent are passed, so the adapter creates each row
            // without layout params from a parent.
            View v = adapter.getView(i, null, null);
            // The row's tag holds the adapter item, which the click handler passes on as the item
            // argument.
            v.setTag(adapter.getItem(i));
            // The index is copied into a final local so that each click handler reports its own
            // row.
            final int position = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.log(logTag, "onLinerListClick onClick getTag() =" + v.getTag());
                    // The listener is read when the row is tapped, so setting it after rows are
                    // built still takes effect.
                    if (listener != null) {
                        listener.onItemClick(v, v.getTag(), position);
                    } else {
                        Utils.log(logTag, "Error onLinerListClick is null");
                    }
                }
            });
            addView(v, i);
        }
        Utils.log(logTag, "countTAG" + count);
    }

    /** A row was clicked: its view, its item and its position. */
    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }
}
