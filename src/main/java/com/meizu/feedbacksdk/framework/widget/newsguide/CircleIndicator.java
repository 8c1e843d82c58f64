/*
 * Draws one small view per page of a BannerView's adapter and keeps the highlight on the current
 * page. setViewPager builds the row and registers a page-change listener. On each page selection
 * that listener swaps drawables, plays a forward animator on the new dot and a reversed one on the
 * old dot, and records the selection in selectedPosition. The DataSetObserver handed out by
 * getDataSetObserver rebuilds the row when the page count changes. Attributes are read first and
 * defaults then fill any size, animator or drawable left unset, so the animators exist before any
 * pager is attached.
 */
package com.meizu.feedbacksdk.framework.widget.newsguide;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.widget.banner.BannerView;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v4.view.ViewPager;

public class CircleIndicator extends LinearLayout {
    private static final String TAG = "CircleIndicator";
    /**
     * Besides moving the highlight, this listener drives the banner: scroll state 1 pauses it and
     * marks it as scrolling, and state 0 clears that flag and resumes it; other states change
     * nothing.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {
                CircleIndicator.this.viewPager.setScrolling(false);
                CircleIndicator.this.viewPager.resume();
            }
            if (state == 1) {
                CircleIndicator.this.viewPager.pause();
                CircleIndicator.this.viewPager.setScrolling(true);
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            Utils.log(TAG, "onPageSelected position = " + position);
            // An absent or empty adapter leaves the dots and selectedPosition untouched.
            if (CircleIndicator.this.viewPager.getAdapter() != null && CircleIndicator.this.viewPager.getAdapter().getCount() > 0) {
                // Each in-animator is one shared instance that is retargeted on every selection,
                // so a running one is finished first; end() moves its current target to the final
                // values before the instance is reused.
                if (CircleIndicator.this.unselectedInAnimator.isRunning()) {
                    CircleIndicator.this.unselectedInAnimator.end();
                    CircleIndicator.this.unselectedInAnimator.cancel();
                }
                if (CircleIndicator.this.selectedInAnimator.isRunning()) {
                    CircleIndicator.this.selectedInAnimator.end();
                    CircleIndicator.this.selectedInAnimator.cancel();
                }
                View currentIndicator;
                // A selectedPosition of -1 means no dot is highlighted yet, so there is nothing to
                // fade back.
                if (CircleIndicator.this.selectedPosition >= 0 && (currentIndicator = CircleIndicator.this.getChildAt(CircleIndicator.this.selectedPosition)) != null) {
                    currentIndicator.setBackgroundResource(CircleIndicator.this.unselectedDrawableResId);
                    CircleIndicator.this.unselectedInAnimator.setTarget(currentIndicator);
                    CircleIndicator.this.unselectedInAnimator.start();
                }
                currentIndicator = CircleIndicator.this.getChildAt(position);
                if (currentIndicator != null) {
                    currentIndicator.setBackgroundResource(CircleIndicator.this.selectedDrawableResId);
                    CircleIndicator.this.selectedInAnimator.setTarget(currentIndicator);
                    CircleIndicator.this.selectedInAnimator.start();
                }
                // Recorded after both animations start, so the next selection knows which dot to
                // revert.
                CircleIndicator.this.selectedPosition = position;
                // For example, with four pages, selecting position 3 also calls onLastPageSelected
                // on the banner.
                if (position == CircleIndicator.this.viewPager.getAdapter().getCount() - 1) {
                    CircleIndicator.this.viewPager.onLastPageSelected();
                }
            }
        }
    };
    /**
     * Zero-duration copies are used while rebuilding, so dots take their end state without
     * animating; the In variants animate on page changes.
     */
    private Animator unselectedAnimator;
    private Animator unselectedInAnimator;
    /**
     * -1 marks a size not given in XML, and initDefaults replaces it with 5dp.
     */
    private int indicatorMargin = -1;
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;
    private Animator selectedAnimator;
    private Animator selectedInAnimator;
    private BannerView viewPager;
    private int animatorResId = R.animator.news_guide_anim;
    private int animatorReverseResId = 0;
    private int unselectedDrawableResId = R.drawable.news_guide_circle_white;
    private int selectedDrawableResId = R.drawable.news_guide_circle_white;
    /**
     * Index of the highlighted child, or -1 when none is highlighted.
     */
    private int selectedPosition = -1;
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        // Rebuilds only when the adapter's count differs from the number of dots, so content
        // changes that keep the same count leave the existing views and animations in place.
        public void onChanged() {
            super.onChanged();
            if (CircleIndicator.this.viewPager == null) {
                return;
            }
            int newCount = CircleIndicator.this.viewPager.getAdapter().getCount();
            int currentCount = CircleIndicator.this.getChildCount();
            if (newCount != currentCount) {
                // A selection still inside the new range follows the pager's current item, and one
                // beyond it is dropped: selectedPosition 5 with a new count of 3 becomes -1.
                if (CircleIndicator.this.selectedPosition < newCount) {
                    CircleIndicator.this.selectedPosition = CircleIndicator.this.viewPager.getCurrentItem();
                } else {
                    CircleIndicator.this.selectedPosition = -1;
                }
                CircleIndicator.this.rebuildIndicators();
            }
        }
    };

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    /**
     * Returned so the owner can register it on the adapter; page count changes are only reflected
     * once it is registered.
     */
    public DataSetObserver getDataSetObserver() {
        return this.dataSetObserver;
    }

    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Removing before adding keeps the listener from being registered twice; with no pager set
        // the call does nothing.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(onPageChangeListener);
            this.viewPager.addOnPageChangeListener(onPageChangeListener);
        }

    }

    public void setViewPager(BannerView viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            // Reset so the first onPageSelected below does not try to revert a dot from an earlier
            // pager.
            this.selectedPosition = -1;
            this.rebuildIndicators();
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            // Applies the highlight and its animation to the current page right away, because the
            // listener only fires on later changes.
            this.pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Order matters: readAttributes fills values from XML, then initDefaults loads the
        // animators from the resulting resource ids.
        this.readAttributes(context, attrs);
        this.initDefaults(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
            // -1 as the default keeps "not set" distinguishable, so initDefaults can substitute
            // dp-based sizes.
            this.indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
            this.indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
            this.indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);
            this.animatorResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.news_guide_anim);
            this.animatorReverseResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);
            this.selectedDrawableResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.news_guide_circle_white);
            // Without an explicit unselected drawable, both states use the selected one.
            this.unselectedDrawableResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, this.selectedDrawableResId);
            this.setOrientation(HORIZONTAL);
            this.setGravity(17);
            typedArray.recycle();
        }
    }

    private void initDefaults(Context context) {
        // Width, height and margin each fall back to 5dp when negative; at density 3.0 that comes
        // to 15px.
        this.indicatorWidth = this.indicatorWidth < 0 ? this.dpToPx(5.0F) : this.indicatorWidth;
        this.indicatorHeight = this.indicatorHeight < 0 ? this.dpToPx(5.0F) : this.indicatorHeight;
        this.indicatorMargin = this.indicatorMargin < 0 ? this.dpToPx(5.0F) : this.indicatorMargin;
        this.animatorResId = this.animatorResId == 0 ? R.animator.news_guide_anim : this.animatorResId;
        this.selectedInAnimator = this.createAnimator(context);
        this.selectedAnimator = this.createAnimator(context);
        this.selectedAnimator.setDuration(0L);
        // The unselected animators run the same motion in reverse unless a separate reverse
        // animator resource was given.
        this.unselectedInAnimator = this.createReverseAnimator(context);
        this.unselectedAnimator = this.createReverseAnimator(context);
        this.unselectedAnimator.setDuration(0L);
        this.selectedDrawableResId = this.selectedDrawableResId == 0 ? R.drawable.news_guide_circle_white : this.selectedDrawableResId;
        this.unselectedDrawableResId = this.unselectedDrawableResId == 0 ? this.selectedDrawableResId : this.unselectedDrawableResId;
    }

    private Animator createAnimator(Context context) {
        return AnimatorInflater.loadAnimator(context, this.animatorResId);
    }

    private Animator createReverseAnimator(Context context) {
        Object animator;
        // A reverse resource id of 0 means none was supplied, so the forward animator is loaded
        // again and played backwards through ReverseInterpolator.
        if (this.animatorReverseResId == 0) {
            animator = AnimatorInflater.loadAnimator(context, this.animatorResId);
            ((Animator) animator).setInterpolator(new ReverseInterpolator());
        } else {
            animator = AnimatorInflater.loadAnimator(context, this.animatorReverseResId);
        }

        return (Animator) animator;
    }

    private void rebuildIndicators() {
        // Every call discards all dots and recreates them, so any running per-dot animation state
        // is lost.
        this.removeAllViews();
        int count = this.viewPager.getAdapter().getCount();
        // An empty adapter leaves the layout with no children.
        if (count <= 0) {
            return;
        }
        int currentItem = this.viewPager.getCurrentItem();
        int orientation = this.getOrientation();

        for (int i = 0; i < count; ++i) {
            // The current page gets the selected drawable with the zero-duration animator, and
            // every other page gets the unselected pair.
            if (currentItem == i) {
                this.addIndicator(orientation, this.selectedDrawableResId, this.selectedAnimator);
                Utils.log(TAG, "mIndicatorBackgroundResId = " + this.selectedDrawableResId);
            } else {
                this.addIndicator(orientation, this.unselectedDrawableResId, this.unselectedAnimator);
            }
        }

    }

    private void addIndicator(int orientation, @DrawableRes int backgroundDrawableId, Animator animator) {
        // A running animator is ended before it is retargeted, so the previous dot is left in its
        // final state.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        View in = new View(getContext());
        in.setBackgroundResource(backgroundDrawableId);
        // addView with a width and height makes LinearLayout create LinearLayout.LayoutParams,
        // which the cast below relies on.
        this.addView(in, this.indicatorWidth, this.indicatorHeight);
        LayoutParams lp = (LayoutParams) in.getLayoutParams();
        // Margins go on both sides along the layout axis, so with a 15px margin neighbouring dots
        // sit 30px apart.
        if (orientation == HORIZONTAL) {
            lp.leftMargin = this.indicatorMargin;
            lp.rightMargin = this.indicatorMargin;
        } else {
            lp.topMargin = this.indicatorMargin;
            lp.bottomMargin = this.indicatorMargin;
        }

        in.setLayoutParams(lp);
        Utils.log(TAG, "lp.leftMargin =" + lp.leftMargin);
        // With the zero-duration animator this sets the dot to the animation's end state rather
        // than animating it.
        animator.setTarget(in);
        animator.start();
    }

    public int dpToPx(float dp) {
        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8px.
        return (int) (dp * metrics.density + 0.5F);
    }

    /**
     * Maps animation progress from 0..1 to 1..0, so 0.25 becomes 0.75 and a forward animator plays
     * backwards.
     */
    private class ReverseInterpolator implements Interpolator {
        ReverseInterpolator() {
        }

        public float getInterpolation(float value) {
            return Math.abs(1.0F - value);
        }
    }
}
