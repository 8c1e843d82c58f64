/*
 * A ViewPager whose paging can be switched off: when canScroll is false, both touch handlers skip
 * the parent and return false, so swipes neither page nor intercept. When scrolling is on, an
 * IllegalArgumentException from the parent is logged and answered with false.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v4.view.ViewPager;

public class HomePageViewPager extends ViewPager {
    private boolean canScroll = true;

    public HomePageViewPager(Context context) {
        super(context);
    }

    public HomePageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        if (canScroll) {
            try {
                returnValue = super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                Utils.log("HomePageViewPager", "onInterceptTouchEvent IllegalArgumentException");
                return false;
            }
        }

        return returnValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        if (canScroll) {
            try {
                returnValue = super.onTouchEvent(event);
            } catch (IllegalArgumentException e) {
                Utils.log("HomePageViewPager", "onTouchEvent IllegalArgumentException");
                return false;
            }
        }

        return returnValue;
    }

    /**
     * Takes effect from the next touch event, and the flag starts as true.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
