// Stand-in for the maker's flyme.support BannerViewPager: a looping, optionally self-advancing ViewPager of banner views.
package flyme.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * With more than one banner the pages are [last, 0 .. n-1, first]: page 1 is banner 0, and the two
 * end pages jump back to their twins once the pager settles, so scrolling never runs out.
 */
public class BannerViewPager extends ViewPager {

    private static final long FLING_INTERVAL_MS = 4000;

    private b_2 mBannerAdapter;
    private boolean mAutoFling;
    private boolean mPaused;

    private final Runnable mFlingNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            scheduleFling();
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    removeCallbacks(mFlingNext);
                } else if (state == SCROLL_STATE_IDLE) {
                    wrapAround();
                    scheduleFling();
                }
            }
        });
    }

    public void setBannerAdapter(b_2 adapter) {
        mBannerAdapter = adapter;
        setAdapter(adapter == null ? null : new LoopAdapter());
        scheduleFling();
    }

    /** Advance to the next banner every few seconds while shown. */
    public void setAutoFling(boolean autoFling) {
        mAutoFling = autoFling;
        mPaused = false;
        scheduleFling();
    }

    /** Neighbouring pages shrink while they scroll in and out, drawn on hardware layers. */
    public void setEnableLayerAni(boolean enable) {
        setPageTransformer(false, enable ? new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = 1f - 0.1f * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        } : null, View.LAYER_TYPE_HARDWARE);
    }

    /** Stops the auto-advance until setAutoFling is called again. */
    public void pause() {
        mPaused = true;
        removeCallbacks(mFlingNext);
    }

    private void scheduleFling() {
        removeCallbacks(mFlingNext);
        if (mAutoFling && !mPaused && isAttachedToWindow()) {
            postDelayed(mFlingNext, FLING_INTERVAL_MS);
        }
    }

    private void wrapAround() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1 && mBannerAdapter.b() > 1) {
            int current = getCurrentItem();
            if (current == 0) {
                setCurrentItem(count - 2, false);
            } else if (current == count - 1) {
                setCurrentItem(1, false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFling();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlingNext);
        super.onDetachedFromWindow();
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int n = mBannerAdapter.b();
            return n > 1 ? n + 2 : n;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            int n = mBannerAdapter.b();
            View view = mBannerAdapter.a(n > 1 ? (page - 1 + n) % n : page);
            if (view != null) {
                container.addView(view);
            }
            return view == null ? container : view;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            if (object instanceof View && object != container) {
                container.removeView((View) object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** Banner adapter: a(position) builds the view of banner position, b() is the banner count. */
    public abstract static class b_2 {
        public abstract View a(int position);

        public abstract int b();
    }
}
