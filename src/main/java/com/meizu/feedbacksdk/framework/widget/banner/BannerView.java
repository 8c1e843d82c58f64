package com.meizu.feedbacksdk.framework.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of banners that turns to the next page every few seconds, unless paused or being
 * scrolled by hand; after the last page it starts again.
 */
public class BannerView extends ViewPager {
    private static final long INTERVAL = 4000L;
    private boolean paused;
    private boolean scrolling;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!paused && !scrolling && getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /** The last page is shown: the next turn goes back to the first. */
    public void onLastPageSelected() {
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
