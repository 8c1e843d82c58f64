package com.meizu.mcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout whose header (a search bar) folds away as the list below it scrolls: the header
 * slides up by as much as the list has scrolled from its top, at most its own height, and comes
 * back as the list returns to the top. The content below the header takes the space it frees.
 * While the list is not shown (the content shows its loading, empty or error state) the header
 * stays fully open.
 */
public class SpringHeaderLayout extends LinearLayout {

    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private View mContent;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateHeaderOffset();
        }
    };

    private final OnLayoutChangeListener mContentLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateHeaderOffset();
        }
    };

    public SpringHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** The header that folds away; it must be a direct child of this layout. */
    public void updateHeaderView(View headerView) {
        mHeaderView = headerView;
        updateHeaderOffset();
    }

    /** The list whose scrolling folds the header. */
    public void updateRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(mScrollListener);
        }
        updateHeaderOffset();
    }

    /** The view below the header that holds the list; its state changes re-open the header when needed. */
    public void updateContent(View content) {
        if (mContent != null) {
            mContent.removeOnLayoutChangeListener(mContentLayoutListener);
        }
        mContent = content;
        if (content != null) {
            content.addOnLayoutChangeListener(mContentLayoutListener);
        }
        updateHeaderOffset();
    }

    private void updateHeaderOffset() {
        if (mHeaderView == null || !(mHeaderView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int offset = 0;
        if (mRecyclerView != null && mRecyclerView.isShown()) {
            offset = Math.min(mHeaderView.getHeight(), mRecyclerView.computeVerticalScrollOffset());
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHeaderView.getLayoutParams();
        if (lp.topMargin != -offset) {
            lp.topMargin = -offset;
            mHeaderView.setLayoutParams(lp);
        }
    }
}
