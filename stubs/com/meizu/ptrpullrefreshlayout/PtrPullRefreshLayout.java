// Stand-in for the maker's pull-to-refresh layout: a frame whose child, pulled down from its top, asks its listener for new data until stopRefresh.
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.meizu.ptrpullrefreshlayout.Listener.OnPullRefreshListener;

public class PtrPullRefreshLayout extends FrameLayout {
    private OnPullRefreshListener mListener;
    private boolean mEnablePull = true;
    private boolean mRefreshing;
    private float mDownY;
    private final int mPullDistance;

    public PtrPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setPullGetDataListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setEnablePull(boolean enable) {
        mEnablePull = enable;
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mEnablePull && !mRefreshing
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)
                && event.getY() - mDownY > mPullDistance) {
            mRefreshing = true;
            if (mListener != null) {
                mListener.startGetData();
            }
        }
        return false;
    }
}
