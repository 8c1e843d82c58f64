package com.meizu.mcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView of the home tabs. A drag may pull the content a little past either end, and the view
 * springs back on release. It reports every scroll change to a ScrollViewListener, and tells an
 * OnScrollToBottomListener each time the end of the content comes into view, which drives paging.
 * Its content is measured with no height hint, so a list in it (the nearby stores) lays out all its rows.
 */
public class SpringScrollView extends ScrollView {

    private static final int MAX_OVERSCROLL_DP = 60;

    /** Receives each scroll change, with the new and the previous scroll position. */
    public interface ScrollViewListener {
        void onScrollChanged(SpringScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OnScrollToBottomListener {
        /** Called once per arrival at the bottom; leaving the bottom arms it again. */
        void onScrollToBottom();
    }

    private final int mMaxOverScroll;
    private ScrollViewListener mScrollViewListener;
    private OnScrollToBottomListener mOnScrollToBottomListener;
    private boolean mAtBottom;

    public SpringScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public SpringScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxOverScroll = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_OVERSCROLL_DP,
                context.getResources().getDisplayMetrics());
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    public void setScanScrollChangedListener(OnScrollToBottomListener listener) {
        mOnScrollToBottomListener = listener;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only a drag may pull past the ends; ScrollView springs the content back when it is released.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                isTouchEvent ? mMaxOverScroll : maxOverScrollY, isTouchEvent);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        boolean atBottom = t > 0 && content.getBottom() + getPaddingBottom() <= t + getHeight();
        if (atBottom && !mAtBottom && mOnScrollToBottomListener != null) {
            mOnScrollToBottomListener.onScrollToBottom();
        }
        mAtBottom = atBottom;
    }
}
