// Stand-in for the maker's tab indicator drawer: a line under the tab strip's first tab.
package com.meizu.flyme.policy.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ViewGroup;

public class TabScroller {
    private final ViewGroup mTabs;
    private final Paint mPaint = new Paint();
    private final float mHeight;

    public TabScroller(Context context, ViewGroup tabs) {
        mTabs = tabs;
        mHeight = 2 * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.rgb(0xFF, 0x6A, 0x4D));
    }

    public void draw(Canvas canvas) {
        if (mTabs.getChildCount() > 0) {
            android.view.View tab = mTabs.getChildAt(0);
            canvas.drawRect(tab.getLeft(), mTabs.getHeight() - mHeight, tab.getRight(), mTabs.getHeight(), mPaint);
        }
    }
}
