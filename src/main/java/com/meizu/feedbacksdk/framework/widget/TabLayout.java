/*
 * A LinearLayout that owns a TabScroller, created in the three-argument constructor that both
 * other constructors chain to, so it exists before any drawing.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meizu.flyme.policy.sdk.TabScroller;

public class TabLayout extends LinearLayout {
    
    private TabScroller scroller;

    public TabLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so it appears on top of them.
        scroller.draw(canvas);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new TabScroller(context, this);
    }
    
    public TabScroller getTabScroller() {
        return scroller;
    }
}
