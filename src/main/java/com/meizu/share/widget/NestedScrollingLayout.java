/*
 * Hosts a bottom sheet whose stacked children slide vertically between three resting offsets:
 * expanded (mCurrentScrollY equals mCollapsibleHeight), middle (0) and bottom (minus
 * mUncollapsibleHeight). Drags arrive either as raw touches in onTouchEvent or as nested scrolls
 * and flings from a child; both go through limitedScrollBy and performScrollBy, which shift
 * children with offsetTopAndBottom and keep mCurrentScrollY in step. When a gesture ends, a
 * getNextPositionState overload picks a resting state, and smoothScrollToPosition animates there
 * through the OverScroller that computeScroll steps frame by frame. onMeasure has to run first,
 * since it derives mCollapsibleHeight and clamps mUncollapsibleHeight, which the scroll limits and
 * snapping rely on.
 */
package com.meizu.share.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;

import com.meizu.sharewidget.R;

public class NestedScrollingLayout extends ViewGroup implements NestedScrollingParent {

    /**
     * Upper bound on the height used to measure children; taken from the mzShareViewMaxHeight
     * attribute.
     */
    private int mMaxHeight;
    private final OverScroller mScroller;
    private final VelocityTracker mVelocityTracker;

    /**
     * Distance the bottom-aligned children have been pushed down: 0 while mCurrentScrollY is at or
     * above 0, and equal to -mCurrentScrollY below it; onLayout adds it so a relayout keeps that
     * position.
     */
    private int cancelBtnOffset = 0;
    /**
     * Content height shown at the middle position, and also how far the sheet travels down to the
     * bottom state; onMeasure lowers it to the total content height if it is larger.
     */
    private int mUncollapsibleHeight;

    private DismissedListener mOnDismissedListener;
    private ScrollListener mOnScrollListener;

    private static final int POSITION_STATE_TOP = 0;
    private static final int POSITION_STATE_MIDDLE = 1;
    private static final int POSITION_STATE_BOTTOM = 2;

    /**
     * Resting state targeted by the last snap.
     */
    private int mPositionState = POSITION_STATE_MIDDLE;

    /**
     * Extra scroll above the middle position before the sheet is fully expanded; limitedScrollBy
     * never lets mCurrentScrollY pass it.
     */
    private int mCollapsibleHeight;

    /**
     * Signed offset from the middle position: positive when pulled up, negative when pushed down
     * toward the bottom state.
     */
    private int mCurrentScrollY = 0;

    /**
     * Set on ACTION_DOWN when the touch lands on a child, so moves drag the sheet and the release
     * snaps it instead of dismissing.
     */
    private boolean mHitView;
    private float mInitialTouchY;

    private final float mMinFlingVelocity;

    public NestedScrollingLayout(Context context) {
        this(context, null);
    }

    public NestedScrollingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Walks children from last to first so the one drawn on top wins; returns null when the point
     * is over no child.
     */
    private static View findChildUnder(ViewGroup parent, float x, float y) {
        final int childCount = parent.getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            if (isChildUnder(child, x, y)) {
                return child;
            }
        }
        return null;
    }

    private View findChildUnder(float x, float y) {
        return findChildUnder(this, x, y);
    }

    /**
     * Fling variant: only the sign of mCurrentScrollY and of velocity matter, with negative
     * velocity meaning upward; the state argument is not read. Example: scroll 40 with velocity
     * -2000 gives TOP, and scroll -40 with velocity 2000 gives BOTTOM.
     */
    private int getNextPositionState(final int currentPositionState, final float velocity) {
        // below the middle position, at or past the bottom included
        if (mCurrentScrollY < 0) {
            return velocity < 0 ? POSITION_STATE_MIDDLE : POSITION_STATE_BOTTOM;
        } else {
            return velocity < 0 ? POSITION_STATE_TOP : POSITION_STATE_MIDDLE;
        }
    }

    /**
     * Snap variant: measures how far mCurrentScrollY is from the current state's rest offset and
     * changes state only past 120 px, skipping over middle when the move also covers the gap to
     * it. Example with mCollapsibleHeight 300 from TOP: scroll -50 is 350 below rest, over 120 but
     * not 420, so MIDDLE. A zero distance keeps the state.
     */
    private int getNextPositionState(final int currentPositionState) {
        final int destPosition = currentPositionState == POSITION_STATE_TOP
                ? mCollapsibleHeight : (currentPositionState == POSITION_STATE_MIDDLE
                ? 0 : -mUncollapsibleHeight);
        final int deltaDelta = mCurrentScrollY - destPosition;
        final int absDeltaDelta = Math.abs(deltaDelta);
        final int threshold = 120;

        if (deltaDelta > 0) {
            if (currentPositionState == POSITION_STATE_BOTTOM) {
                if (absDeltaDelta > threshold + mUncollapsibleHeight) {
                    return POSITION_STATE_TOP;
                } else if (absDeltaDelta > threshold) {
                    return POSITION_STATE_MIDDLE;
                } else {
                    return POSITION_STATE_BOTTOM;
                }
            } else if (currentPositionState == POSITION_STATE_MIDDLE) {
                return absDeltaDelta > threshold ? POSITION_STATE_TOP : POSITION_STATE_MIDDLE;
            } else {
                // Above the expanded rest there is nowhere further to go, so the state stays TOP.
                return POSITION_STATE_TOP;
            }
        } else {
            if (currentPositionState == POSITION_STATE_TOP) {
                if (absDeltaDelta > threshold + mCollapsibleHeight) {
                    return POSITION_STATE_BOTTOM;
                } else if (absDeltaDelta > threshold) {
                    return POSITION_STATE_MIDDLE;
                } else {
                    return POSITION_STATE_TOP;
                }
            } else if (currentPositionState == POSITION_STATE_MIDDLE) {
                return absDeltaDelta > threshold ? POSITION_STATE_BOTTOM : POSITION_STATE_MIDDLE;
            } else {
                return POSITION_STATE_BOTTOM;
            }
        }
    }

    /**
     * Bounds come from getX and getY, so a translated child is hit where it is drawn; the right
     * and bottom edges are exclusive.
     */
    private static boolean isChildUnder(View child, float x, float y) {
        final float left = child.getX();
        final float top = child.getY();
        final float right = left + child.getWidth();
        final float bottom = top + child.getHeight();
        return x >= left && y >= top && x < right && y < bottom;
    }

    /**
     * Clamps an upward step so mCurrentScrollY stops at mCollapsibleHeight and returns the part
     * applied, which onNestedPreScroll reports as consumed; downward steps are not clamped.
     * Example: at 280 with limit 300, dy 50 becomes 20.
     */
    private int limitedScrollBy(int dy) {
        if (mCurrentScrollY + dy > mCollapsibleHeight) {
            dy = mCollapsibleHeight - mCurrentScrollY;
        }
        // A drag takes over from any running snap, otherwise computeScroll would keep moving the
        // children under the finger.
        mScroller.abortAnimation();
        performScrollBy(dy);

        return dy;
    }

    /**
     * dy is in scroll terms (positive means up), so children move by its negation before
     * mCurrentScrollY is updated; the listener receives the new value.
     */
    private void performScrollBy(int dy) {
        scrollBy(-dy);
        final int currentScrollY = mCurrentScrollY += dy;
        final ScrollListener listener = mOnScrollListener;
        if (listener != null) {
            listener.onScroll(currentScrollY);
        }
    }

    private void performScrollTo(int destY) {
        performScrollBy(destY - mCurrentScrollY);
    }

    /**
     * Takes a child-space delta, where positive moves children down. Ordinary children always move
     * by dy; bottom-aligned children stay pinned while the new scroll is at or above 0 and follow
     * only the part of the move below 0.
     */
    private void scrollBy(int dy) {
        int offset;

        // New scroll at or above 0: undo any push-down the bottom children still carry, returning
        // cancelBtnOffset to 0.
        if (-dy + mCurrentScrollY >= 0) {
            offset = -cancelBtnOffset;
        } else if (mCurrentScrollY > 0 && dy > 0) {
            offset = dy - mCurrentScrollY;
        } else {
            offset = dy;
        }

        cancelBtnOffset += offset;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.alignParentBottom) {
                child.offsetTopAndBottom(offset);
            } else {
                child.offsetTopAndBottom(dy);
            }
        }
    }

    private boolean shouldFling(final float velocity) {
        return Math.abs(velocity) > mMinFlingVelocity;
    }

    /**
     * Returns without animating when already at the target, so computeScroll then reports no
     * dismiss.
     */
    private void smoothScrollTo(int destY) {
        if (mCurrentScrollY == destY) {
            return;
        }
        mScroller.abortAnimation();
        mScroller.startScroll(0, mCurrentScrollY, 0, destY - mCurrentScrollY);
        invalidate();
    }

    private void smoothScrollToPosition(final int nextPositionState) {
        // Recorded before animating so computeScroll can tell, when the animation ends, whether
        // the sheet reached the bottom.
        mPositionState = nextPositionState;
        switch (nextPositionState) {
            case POSITION_STATE_TOP:
                smoothScrollTo(mCollapsibleHeight);
                break;
            case POSITION_STATE_MIDDLE:
                smoothScrollTo(0);
                break;
            case POSITION_STATE_BOTTOM:
                smoothScrollTo(-mUncollapsibleHeight);
                break;
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true through the frame that ends the animation, so the final
        // position is applied and the dismiss check runs on that frame.
        if (mScroller.computeScrollOffset()) {
            final int currentPosition = mScroller.getCurrY();
            performScrollTo(currentPosition);

            if (!mScroller.isFinished()) {
                invalidate();
            } else if (mPositionState == POSITION_STATE_BOTTOM && mOnDismissedListener != null) {
                // false tells the listener the dismiss came from the sheet settling at the bottom,
                // not from a tap.
                mOnDismissedListener.onDismissed(false);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Full width and wrapped height, with all three share flags false.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }

        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }

        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public int getCurrentScrollY() {
        return mCurrentScrollY;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int parentWidth = getWidth();
        // Stacked children start mUncollapsibleHeight above the bottom and rise with
        // mCurrentScrollY, so at scroll 0 only the uncollapsible part is on screen.
        int currentTop = getMeasuredHeight() - mUncollapsibleHeight - mCurrentScrollY;
        final int parentPaddingLeft = getPaddingLeft();
        final int availableSpace = parentWidth - getPaddingRight();
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // First pass stacks the ordinary children top to bottom with their vertical margins;
            // bottom-aligned ones are placed in the second pass.
            if (child.getVisibility() == GONE || lp.alignParentBottom) {
                continue;
            }
            final int top = currentTop + lp.topMargin;
            final int bottom = top + child.getMeasuredHeight();
            final int width = child.getMeasuredWidth();
            // Centered horizontally inside the padding; left and right margins are not used.
            final int left = ((availableSpace - parentPaddingLeft - width) / 2) + parentPaddingLeft;
            final int right = width + left;

            child.layout(left, top, right, bottom);
            currentTop = bottom + lp.bottomMargin;
        }

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || !lp.alignParentBottom) {
                continue;
            }
            // Anchored to the bottom edge, minus bottom padding unless ignoreParentPadding is set,
            // then pushed down by cancelBtnOffset so a relayout keeps the shift scrollBy applied.
            final int top = getHeight() - child.getMeasuredHeight()
                    - (lp.ignoreParentPadding ? 0 : getPaddingBottom()) - lp.bottomMargin
                    + cancelBtnOffset;
            final int bottom = top + child.getMeasuredHeight();
            final int width = child.getMeasuredWidth();
            final int left = ((availableSpace - parentPaddingLeft - width) / 2) + parentPaddingLeft;
            final int right = width + left;

            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured against at most mMaxHeight, while the layout itself still reports
        // the full spec height.
        final int bestHeight = Math.min(MeasureSpec.getSize(heightMeasureSpec), mMaxHeight);

        final int usedWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        final int usedHeight = MeasureSpec.makeMeasureSpec(bestHeight, MeasureSpec.EXACTLY);

        final int childCount = getChildCount();

        int offset = 0;
        // First pass measures each non-list child, stacking them through the heightUsed argument;
        // an ignoreParentPadding child takes no room from the children after it.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || lp.listView) {
                continue;
            }

            measureChildWithMargins(child, usedWidth, 0, usedHeight, offset);
            if (!lp.ignoreParentPadding) {
                offset += child.getMeasuredHeight();
            }
        }

        // Height left by the non-list children; passed as the requested size, a non-negative value
        // gives each list child that exact height.
        int remainingHeight = bestHeight - offset;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || !lp.listView) {
                continue;
            }

            // Now measure it with the height remaining
            final int parentHSpec = getChildMeasureSpec(usedWidth,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            final int parentVSpec = getChildMeasureSpec(usedHeight,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + offset,
                    remainingHeight);
            child.measure(parentHSpec, parentVSpec);
            offset += child.getMeasuredHeight();
        }

        // Content height plus bottom padding caps the uncollapsible height, and the rest becomes
        // the collapsible span. Example: content 800, padding 0 and uncollapsible 500 give
        // mCollapsibleHeight 300. Taking the minimum means a measure can only lower
        // mUncollapsibleHeight.
        mUncollapsibleHeight = Math.min(mUncollapsibleHeight, offset + getPaddingBottom());
        mCollapsibleHeight = Math.max(0, offset + getPaddingBottom() - mUncollapsibleHeight);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // While not fully expanded the fling is claimed so the nested child does not fling too; a
        // slow fling is still claimed and left to onStopNestedScroll to snap.
        final boolean cache = mCurrentScrollY < mCollapsibleHeight;
        if (cache && shouldFling(velocityY)) {
            // Nested velocityY is positive when content moves up, the opposite of touch velocity,
            // so it is negated for getNextPositionState.
            smoothScrollToPosition(getNextPositionState(mPositionState, -velocityY));
        }
        return cache;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // The sheet is pulled up until expanded before the child scrolls, and pushed down only
        // once the child is back at its top; the amount limitedScrollBy applied is reported so the
        // child scrolls the rest.
        boolean scrollUp = dy > 0 && mCurrentScrollY < mCollapsibleHeight;
        boolean scrollDown = dy < 0 && !target.canScrollVertically(-1);
        if (scrollUp || scrollDown) {
            consumed[1] = limitedScrollBy(dy);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        // Snaps only when no animation is running; a fast fling seen by onNestedPreFling has
        // already started one toward a state.
        if (mScroller.isFinished()) {
            smoothScrollToPosition(getNextPositionState(mPositionState));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event feeds the tracker so ACTION_UP can read the release velocity.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mInitialTouchY = event.getY();
                mHitView = findChildUnder(event.getX(), mInitialTouchY) != null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mHitView) {
                    // A finger moving up gives a positive scroll step; the reference point resets
                    // each move so steps don't add up twice.
                    final int dy = (int) (-(event.getY() - mInitialTouchY));
                    mInitialTouchY = event.getY();
                    limitedScrollBy(dy);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mHitView) {
                    // Velocity in pixels per second, compared with the system minimum fling
                    // velocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    final float vy = mVelocityTracker.getYVelocity();
                    if (shouldFling(vy)) {
                        smoothScrollToPosition(getNextPositionState(mPositionState, vy));
                    } else {
                        smoothScrollToPosition(getNextPositionState(mPositionState));
                    }
                } else if (mOnDismissedListener != null) {
                    mOnDismissedListener.onDismissed(true);
                }
                mVelocityTracker.clear();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                mVelocityTracker.clear();
            }
        }
        // Always claims the event so the layout keeps receiving the gesture, including after a
        // down outside the children.
        return true;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    public void setOnDismissedListener(DismissedListener listener){
        mOnDismissedListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        mOnScrollListener = listener;
    }

    // 设置滑动布局的不可折叠高度
    public void setUncollapsibleHeight(int height) {
        // Read by the next measure, which may lower it to fit the content.
        mUncollapsibleHeight = height;
    }

    public NestedScrollingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray arr = context.obtainStyledAttributes(
                attrs, R.styleable.NestedScrollingLayout, defStyleAttr, 0);

        // Falls back to the screen height when the attribute is absent.
        mMaxHeight = arr.getDimensionPixelSize(R.styleable.NestedScrollingLayout_mzShareViewMaxHeight,
                getResources().getDisplayMetrics().heightPixels);
        arr.recycle();

        mScroller = new OverScroller(context, AnimationUtils.loadInterpolator(context,
                android.R.interpolator.decelerate_quint));
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mVelocityTracker = VelocityTracker.obtain();

        // Lets children draw inside the padding area as they slide.
        setClipToPadding(false);
    }

    /**
     * alignParentBottom pins a child to the bottom edge instead of stacking it;
     * ignoreParentPadding keeps its height out of the measure offset and, for bottom-aligned
     * children, skips the bottom padding; listView marks a child measured last with the leftover
     * height.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        boolean alignParentBottom;
        boolean ignoreParentPadding;
        boolean listView;
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollingLayout_LayoutParams);
            alignParentBottom = a.getBoolean(R.styleable.NestedScrollingLayout_LayoutParams_layout_share_alignParentBottom, false);
            ignoreParentPadding = a.getBoolean(R.styleable.NestedScrollingLayout_LayoutParams_layout_share_ignoreParentPadding, false);
            listView = a.getBoolean(R.styleable.NestedScrollingLayout_LayoutParams_layout_share_listView, false);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(LayoutParams source) {
            super(source);

            this.alignParentBottom = source.alignParentBottom;
            this.ignoreParentPadding = source.ignoreParentPadding;
            this.listView = source.listView;
        }

        /**
         * Copies margins and size only; the share flags stay false.
         */
        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public interface DismissedListener {
        /**
         * fromTouch is true for a press outside the children and false when a snap animation ends
         * in the bottom state.
         */
        void onDismissed(boolean fromTouch);
    }

    public interface ScrollListener {
        /**
         * Called after each applied step with the new mCurrentScrollY.
         */
        void onScroll(int scrollY);
    }
}
