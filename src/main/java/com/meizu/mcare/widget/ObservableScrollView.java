package com.meizu.mcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the repair forms that reports each scroll change to an OnScrollListener (the
 * screens use it to lift the action bar once the form is scrolled away from its top). A nested
 * scroll view, so that a list in the form (the service centres) lays out all its rows.
 */
public class ObservableScrollView extends NestedScrollView {

    /** Receives each scroll change, with the new and the previous scroll position. */
    public interface OnScrollListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollListener mOnScrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
