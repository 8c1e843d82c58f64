/*
 * Draws a row or column of indicator items, one child view per entry, and marks the selected one
 * with setSelected. Only a sliding window of items, set by mStartIndex and mRealShowCount, sits
 * inside the view's bounds. getChildOffsetByIndex and getChildScaleByIndex place and size every
 * child from those two values; measure, layout and the animated window shift all use them, and
 * they shrink the two items at any window edge that is not the end of the list. Selecting an item
 * near a window edge moves the window and animates the new bounds with a ChangeBounds transition.
 * When touch selection is on, holding longer than the gate starts quick select: dragging picks the
 * item under the finger, and resting on an edge item keeps stepping the selection through delayed
 * handler messages, notifying listeners on each change.
 */
package com.meizu.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;

import com.meizu.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可长按滑动选择条目的指示器，条目数量较多时只显示部分条目，
 * 当selectedIndex变更时，可实现平滑移动动效
 */
public class IndicatorView extends ViewGroup {

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and init runs after the superclass has been set up, so
     * resources and edit mode are available.
     */
    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Default item size and spacing in dp, converted to pixels with the display density when
     * attributes are read.
     */
    private static final int DEFAULT_ITEM_SIZE = 10;

    /**
     * Scratch rectangle filled by calculateFrameByIndex and read right away by the caller; it is
     * shared, so each child's frame must be used before the next one is computed.
     */
    private final Rect mTmpChildRect = new Rect();
    /**
     * Requested maximum number of visible items; mRealShowCount holds the count actually used,
     * which is never more than mItemCount.
     */
    private int mShowCount;
    private int mOrientation;
    private int mItemCount;
    private int mRealShowCount;
    private int mSelectedIndex;
    /**
     * Index of the first item in the visible window, kept in the range [0, mItemCount -
     * mRealShowCount] by setStartIndex.
     */
    private int mStartIndex;
    private int mItemSize;
    private int mItemSpace;

    /**
     * The scales set through attributes or setters; the effective mSecondaryScale and
     * mTertiaryScale are copied from these, or forced to 1, only in adjustShowCount.
     */
    private float mOriginalSecondaryScale;
    private float mOriginalTertiaryScale;
    private float mSecondaryScale;
    private float mTertiaryScale;
    private int mItemDrawableId;

    private boolean mIsRTL;
    private boolean mTouchSelectable;
    private int mTouchSelectBackgroundId;
    /**
     * Background saved when quick select starts, so that onQuickSelectEnd can put it back after
     * the touch-select background has been shown.
     */
    private Drawable mOriginalBackground;
    private int mTouchSelectGate;
    private final TouchHelper mTouchHelper = new TouchHelper();

    /**
     * One transition instance is shared by every window shift; TouchHelper changes its duration
     * during quick select and restores it afterwards.
     */
    private final ChangeBounds mTransition = new ChangeBounds();

    /**
     * Callbacks for touch selection: start fires when the long-press gate passes, onIndexSelected
     * fires only when the selection really changes, and end fires on lift or cancel once quick
     * select has started.
     */
    public static interface TouchSelectListener {
        void onQuickSelectStart2(View indicatorView);
        void onIndexSelected(View indicatorView, int index);
        void onQuickSelectEnd2(View indicatorView);
    }

    public static class HapticFeedbackListener implements TouchSelectListener {
        @Override
        public void onQuickSelectStart2(View indicatorView) {
            indicatorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
        @Override
        public void onIndexSelected(View indicatorView, int index) {
            // Requests haptic feedback with a fixed constant each time the selected index changes
            // during quick select.
            indicatorView.performHapticFeedback(20120);
        }
        @Override
        public void onQuickSelectEnd2(View indicatorView) {
            // Nothing to do.
        }
    }

    private final List<TouchSelectListener> mListeners = new ArrayList<>();

    public void addOnTouchSelectedListener(TouchSelectListener listener) {
        mListeners.add(listener);
    }

    public void removeTouchSelectedListener(TouchSelectListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Added to mListeners in init, so haptic feedback is on by default; removeVibrationEffect
     * takes out this exact instance.
     */
    private final HapticFeedbackListener vibrationEffect = new HapticFeedbackListener();

    public void removeVibrationEffect() {
        mListeners.remove(vibrationEffect);
    }

    /**
     * 为PageIndicator设置条目的总个数
     * @param count 条目总个数
     */
    public void setItemCount(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("count must greater than 0 current is " + count);
        }
        // adjustShowCount rebuilds every child from the new count and recomputes the visible count
        // and scales; mStartIndex is not re-clamped here.
        mItemCount = count;
        adjustShowCount();
        requestLayout();
    }

    /**
     * 为PageIndicator设置条目的资源
     * @param drawableId 资源id
     */
    public void setItemDrawableResource(@DrawableRes int drawableId) {
        mItemDrawableId = drawableId;
        int childCount = getChildCount();
        // 未调用setItemCount时，直接返回
        if (childCount == 0) return;
        for(int index = 0; index < childCount; index++) {
            View itemView = getChildAt(index);
            itemView.setBackgroundResource(mItemDrawableId);
        }
    }

    /**
     * 设置条目的大小，px为单位
     * @param size 大小
     */
    public void setItemSize(int size) {
        // Existing children keep their layout params, but onMeasure and layout read mItemSize
        // directly, so the request for layout is enough to resize them.
        mItemSize = size;
        requestLayout();
    }

    /**
     * 设置条目的间距，px为单位
     * @param space 间距
     */
    public void setItemSpace(int space) {
        mItemSpace = space;
        requestLayout();
    }

    private Transition getTransition() {
        return mTransition;
    }

    /**
     * 为PageIndicator设置显示样式，默认为{@link #HORIZONTAL}
     * @param orientation 样式
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    /**
     * 设置PageIndicator自带的触摸手势是否支持长按后滑动选择条目
     * @param touchSelectable true 支持
     */
    public void setTouchSelectable(boolean touchSelectable) {
        mTouchSelectable = touchSelectable;
    }

    /**
     * 设置PageIndicator支持快速选择条目时的背景
     * @param drawableId 背景资源id
     */
    public void setTouchSelectableBackgroundResource(@DrawableRes int drawableId) {
        mTouchSelectBackgroundId = drawableId;
    }

    /**
     * 设置PageIndicator支持快速选择条目时长按页面的判断时间，毫秒为单位，默认100
     * @param gate 阈值
     */
    public void setTouchSelectableGate(int gate) {
        mTouchSelectGate = gate;
    }

    /**
     * 设置PageIndicator 次级条目缩放倍率
     * @param scale 倍率
     */
    public void setSecondaryScale(float scale){
        // Only the stored scale changes; the effective value follows at the next adjustShowCount,
        // which runs from setItemCount and setShowCount.
        mOriginalSecondaryScale = scale;
        requestLayout();
    }

    /**
     * 设置PageIndicator 再次级条目缩放倍率
     * @param scale 倍率
     */
    public void setTertiaryScale(float scale){
        mOriginalTertiaryScale = scale;
        requestLayout();
    }

    /**
     *为PageIndicator设置显示条目的个数，默认10个
     * @param showCount 展示条目的个数
     */
    public void setShowCount(int showCount) {
        if (showCount < 0) {
            throw new IllegalArgumentException("showCount must greater than 0 current is " + showCount);
        }
        // setStartIndex clamps against mRealShowCount before adjustShowCount recomputes it, so the
        // window start is centred on the selection using the previous visible count.
        mShowCount = showCount;
        setStartIndex(mSelectedIndex);
        adjustShowCount();
        requestLayout();
    }

    /**
     * 获取PageIndicator当前选中的index值
     * @return 索引值
     */
    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * 为PageIndicator设置当前选中的条目索引值
     * @param index 索引值
     */
    public void setSelectedIndex(int index) {
        // Indexes that are out of range, or equal to the current selection, are ignored, so
        // neither a refresh nor a shift happens.
        if (!isValidIndex(index)) {
            return;
        }

        int oldIndex = this.mSelectedIndex;
        int offset = index - oldIndex;
        // The window moves only when a forward step lands in the last two visible slots, or a
        // backward step lands in the first two. For example, with start 0, a visible count of 10
        // and a move from 6 to 8, 8 >= 0 + 10 - 2 holds, so the window shifts by 2.
        boolean needTranslate = (index > oldIndex && index >= (mStartIndex + mRealShowCount - 2))
                || (index < oldIndex && index <= (mStartIndex + 1));
        mSelectedIndex = index;
        refreshItemStatus();
        if (needTranslate) {
            // doTranslate moves the window by the same distance as the selection, and
            // setStartIndex clamps the result at either end of the list.
            doTranslate(offset);
        }
    }

    private void adjustShowCount() {
        // With 20 items and a show count of 10 the visible count is 10; with 3 items it is 3, and
        // below 5 visible items all scales are forced to 1, so nothing is shrunk.
        mRealShowCount = Math.min(mItemCount, mShowCount);
        if (mRealShowCount < 5) {
            mSecondaryScale = 1;
            mTertiaryScale = 1;
        } else {
            mSecondaryScale = mOriginalSecondaryScale;
            mTertiaryScale = mOriginalTertiaryScale;
        }
        // Rebuilding removes and recreates all children, which resets any bounds set earlier by
        // translateByOffset.
        refreshIndicatorItem();
    }

    private void setChildFrame(View child, Rect rect) {
        child.layout(rect.left, rect.top, rect.right, rect.bottom);
    }

    private void calculateFrameByIndex(int index, int parentLeft, int parentTop) {
        if (mOrientation == VERTICAL) {
            calculateVerticalFrameByIndex(index, parentLeft);
        } else {
            calculateHorizontalFrameByIndex(index, parentTop);
        }
    }

    /**
     * In RTL the offset is measured back from the view width, giving the child's right edge;
     * padding is applied only to children that start inside the view, and off-window children keep
     * their raw offset.
     */
    private void calculateHorizontalFrameByIndex(int index, int top) {
        int left;
        if (mIsRTL) {
            left = getChildOffsetByIndexInRTL(index);
            if (left <= getWidth()) left -= getPaddingRight();
        } else {
            left = getChildOffsetByIndex(index);
            if (left >= 0) left += getPaddingLeft();
        }
        setHorizontalChildFrame(left, top, getChildScaleByIndex(index));
    }

    private void calculateVerticalFrameByIndex(int index, int left) {
        int top = getChildOffsetByIndex(index);
        if (top >= 0) top += getPaddingTop();
        setVerticalChildFrame(top, left, getChildScaleByIndex(index));
    }

    /**
     * Offsets run along the main axis, measured from the padding edge. Children before the window
     * get negative offsets and children past it get offsets beyond the content, so they lie
     * outside the view's bounds.
     */
    private int getChildOffsetByIndex(int index) {
        int baseLineOffset = (index - mStartIndex) * (mItemSize + mItemSpace);
        // With size 10, space 10 and scales 0.6 and 0.3, this base is 2*10 + 10 = 30.
        int secondaryLineOffset = (mItemSize * 2) + mItemSpace;
        int tertiaryLineOffset = baseLineOffset + (mItemSize * 2) + mItemSpace;
        if (index < mStartIndex) {
            return baseLineOffset;
        }
        if (index == mStartIndex) {
            if (mStartIndex == 0) return baseLineOffset;

            // For a window that does not start at 0, the first visible item is pushed in so it
            // sits flush against the second. With size 10 and scales 0.6 and 0.3 this gives 30 -
            // 10*0.9 - 10 = 11, and the tertiary item spans 11 to 14.
            return (int)(tertiaryLineOffset - (mItemSize * (mSecondaryScale + mTertiaryScale)) - mItemSpace);
        }
        if (index == mStartIndex + 1) {
            if (mStartIndex == 0) return baseLineOffset;

            // The second visible item then spans from 30 - 6 = 24 to 30 with the same numbers,
            // right-aligned at 2*size + space.
            return (int)(secondaryLineOffset - (mItemSize * mSecondaryScale));
        }
        if (index == mStartIndex + mRealShowCount - 1) {
            if (mStartIndex + mRealShowCount == mItemCount) return baseLineOffset;
            // When the window does not end at the last item, the final visible item is pulled back
            // by the width its full size would lose at secondary scale. For example, a base of 180
            // with size 10 and secondary scale 0.6 becomes 176.
            return (int)(baseLineOffset - (mItemSize * (1 - mSecondaryScale)));
        }
        return baseLineOffset;
    }

    private int getChildOffsetByIndexInRTL(int index) {
        int baseLineOffset = getChildOffsetByIndex(index);
        return getWidth() - baseLineOffset;
    }

    private float getChildScaleByIndex(int index) {
        float scale = 1.0f;
        // Items outside the window keep full scale, since they lie outside the view's bounds
        // anyway.
        if (index < mStartIndex || index > (mStartIndex + mRealShowCount)) {
            return scale;
        }
        if (index == mStartIndex) {
            // The two items at a window edge shrink only when more items exist beyond that edge:
            // tertiary at the very edge, secondary next to it. When the window starts at 0 or ends
            // at mItemCount they stay full size.
            scale = mStartIndex != 0 ? mTertiaryScale : scale;
        } else if (index == mStartIndex + 1) {
            scale = mStartIndex != 0 ? mSecondaryScale : scale;
        } else if (index == mStartIndex + mRealShowCount - 1) {
            scale = mStartIndex + mRealShowCount != mItemCount ? mTertiaryScale : scale;
        } else if (index == mStartIndex + mRealShowCount - 2) {
            scale = (mStartIndex + mRealShowCount != mItemCount) ? mSecondaryScale : scale;
        }

        return scale;
    }

    private void setHorizontalChildFrame(int left, int top, float ratio) {
        int right;
        if (mIsRTL) {
            right = left;
            // In RTL the given coordinate is the right edge, so the width is subtracted to find
            // the left edge.
            left = (int)(right - (mItemSize * ratio));
        } else {
            right = (int)(left + (mItemSize * ratio));
        }
        // Shrunk items are centred on the cross axis. For example, size 10 at ratio 0.6 moves the
        // top down by 2 and gives a height of 6.
        top = (int)(top + ((mItemSize - (mItemSize * ratio)) / 2));
        int bottom = (int)(top + (mItemSize * ratio));
        mTmpChildRect.set(left, top, right, bottom);
    }

    private void setVerticalChildFrame(int top, int left, float ratio) {
        // A vertical layout centres on the horizontal axis instead, in the same way as the
        // horizontal case.
        left = (int)(left + ((mItemSize - (mItemSize * ratio)) / 2));
        int right = (int)(left + (mItemSize * ratio));
        int bottom = (int)(top + (mItemSize * ratio));
        mTmpChildRect.set(left, top, right, bottom);
    }

    private void refreshItemStatus() {
        int childCount = getChildCount();
        for(int index = 0; index < childCount; index++) {
            View itemView = getChildAt(index);
            itemView.setSelected(index == mSelectedIndex);
        }
    }

    private void setSize(View view, int width, int height) {
        if (view == null) return;
        LayoutParams layoutParams = view.getLayoutParams();
        // Children made by createItemView already carry params; a new instance is only needed for
        // a view that has none.
        if (layoutParams == null) layoutParams = new LayoutParams(width, height);
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The window start is clamped first, so every frame below is computed for the final window.
     */
    private void translateByOffset(int offset) {
        setStartIndex(mStartIndex + offset);
        // Any running transition is ended first so the new one starts from settled bounds;
        // beginDelayedTransition then animates the bounds changed in the loop.
        TransitionManager.endTransitions(this);
        TransitionManager.beginDelayedTransition(this, mTransition);
        int parentTop = getPaddingTop();
        int parentLeft = getPaddingLeft();
        for(int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            if (childView == null) continue;
            calculateFrameByIndex(index, parentLeft, parentTop);
            // Bounds are set directly so the transition can capture them, and the layout params
            // are updated too so the sizes stay consistent with what is drawn.
            childView.setLeft(mTmpChildRect.left);
            childView.setTop(mTmpChildRect.top);
            childView.setRight(mTmpChildRect.right);
            childView.setBottom(mTmpChildRect.bottom);
            setSize(childView, mTmpChildRect.width(), mTmpChildRect.height());
        }
    }

    private void refreshIndicatorItem() {
        // The old children are dropped and mItemCount fresh ones are created, each taking its
        // selected state from mSelectedIndex.
        removeAllViews();
        for (int index = 0; index < mItemCount; index++) {
            View view = createItemView(mItemSize, index);
            addView(view);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout direction is recorded here, and the next layout places the children mirrored.
        mIsRTL = (newConfig.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is always sized for full-size items in every visible slot. For example, 10
        // visible items of size 10 with space 10 give 9*10 + 10*10 = 190; zero visible items give
        // 0, leaving only the padding.
        int childAreaLength = mRealShowCount > 0 ? ((mRealShowCount - 1) * mItemSpace) + (mItemSize * mRealShowCount) : 0;
        int totalHeight;
        int totalWidth;
        if (mOrientation == VERTICAL) {
            totalHeight = childAreaLength + getPaddingTop() + getPaddingBottom();
            totalWidth = mItemSize + getPaddingLeft() + getPaddingRight();
        } else {
            totalWidth = childAreaLength + getPaddingLeft() + getPaddingRight();
            totalHeight = mItemSize + getPaddingTop() + getPaddingBottom();
        }
        // The incoming measure specs are ignored; the view always takes its computed size.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY));

        for(int index = 0; index < getChildCount(); index++) {
            if (getChildAt(index) == null) continue;
            float scale = getChildScaleByIndex(index);
            // Each child is measured at its scaled size, so the edge items get smaller measured
            // dimensions, in line with the frames from calculateFrameByIndex.
            int widthMeasureSpecScaled = MeasureSpec.makeMeasureSpec((int)(mItemSize * scale), MeasureSpec.EXACTLY);
            int heightMeasureSpecScaled = MeasureSpec.makeMeasureSpec((int)(mItemSize * scale), MeasureSpec.EXACTLY);
            getChildAt(index).measure(widthMeasureSpecScaled, heightMeasureSpecScaled);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        for(int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child == null) continue;
            // Initialize child rect.
            calculateFrameByIndex(index, parentLeft, parentTop);
            setChildFrame(child, mTmpChildRect);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch selection is off, the default View touch handling applies; otherwise
        // TouchHelper consumes every event.
        if (!mTouchSelectable) return super.onTouchEvent(event);
        return mTouchHelper.handleTouchEvent(event);
    }

    private boolean isValidIndex(int index) {
        // The current selection counts as invalid, so callers use this check both as a range test
        // and as a test for change.
        return index != mSelectedIndex && index >= 0 && index < mItemCount;
    }

    private void setStartIndex(int start) {
        mStartIndex = start;
        // For example, with 20 items, 10 visible and a requested start of 15, the start becomes
        // 10; a negative start becomes 0.
        if (mStartIndex + mRealShowCount > mItemCount) {
            mStartIndex = mItemCount - mRealShowCount;
        } else if (mStartIndex < 0) {
            mStartIndex = 0;
        }
    }

    private void doTranslate(int offset) {
        // Shifts are skipped when the window already touches the end in the direction of travel,
        // so the bounds are not rebuilt for nothing.
        if (mStartIndex <= 0 && offset < 0) return;
        if ((mStartIndex + mRealShowCount) >= mItemCount && offset > 0) return;
        translateByOffset(offset);
    }

    private View createItemView(int size, int index) {
        View view = new View(getContext());
        view.setBackgroundResource(mItemDrawableId);
        view.setSelected(index == mSelectedIndex);
        LayoutParams param = new LayoutParams(size, size);
        view.setLayoutParams(param);
        return view;
    }

    private void onSelectedIndex(int index) {
        // Validity is tested before setSelectedIndex, because afterwards the index equals
        // mSelectedIndex and the check would always fail; listeners therefore hear only about real
        // changes.
        boolean isValidIndex = isValidIndex(index);
        setSelectedIndex(index);
        if (isValidIndex) {
            for (TouchSelectListener l : mListeners) {
                l.onIndexSelected(this, index);
            }
        }
    }

    private void onQuickSelectStart() {
        // The current background is kept so it can be restored; the quick-select background
        // applies only while quick select is active.
        mOriginalBackground = getBackground();
        setBackgroundResource(mTouchSelectBackgroundId);
        for (TouchSelectListener l : mListeners) {
            l.onQuickSelectStart2(this);
        }
    }

    private void onQuickSelectEnd() {
        setBackground(mOriginalBackground);
        for (TouchSelectListener l : mListeners) {
            l.onQuickSelectEnd2(this);
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        // The initial direction comes from the current configuration; later changes arrive through
        // onConfigurationChanged.
        mIsRTL = context.getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        mTransition.setDuration(280);
        mStartIndex = 0;
        initAttributeSetValue(context, attributeSet);
        // The attributes must be read first so the item size and drawable are known.
        // adjustShowCount then computes the visible count and rebuilds the children again.
        refreshIndicatorItem();
        adjustShowCount();

        // 默认添加震动效果的监听
        mListeners.add(vibrationEffect);
    }

    private void initAttributeSetValue(Context context, AttributeSet attributeSet) {
        // Without attributes every field keeps its Java default of zero or false, including the
        // item size, show count, scales, touch selection and gate, so the setters must supply
        // them.
        if (attributeSet == null) return;
        int itemDefaultSize = (int)(DEFAULT_ITEM_SIZE * context.getResources().getDisplayMetrics().density);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IndicatorView);
        mOriginalSecondaryScale = typedArray.getFloat(R.styleable.IndicatorView_secondaryScale, 0.6f);
        mOriginalTertiaryScale = typedArray.getFloat(R.styleable.IndicatorView_tertiaryScale, 0.3f);
        mItemDrawableId = typedArray.getResourceId(R.styleable.IndicatorView_itemDrawable, 0);
        mShowCount = typedArray.getInt(R.styleable.IndicatorView_showCount, 10);
        mSelectedIndex = typedArray.getInt(R.styleable.IndicatorView_selectedIndex, 0);
        mItemSize = typedArray.getDimensionPixelSize(R.styleable.IndicatorView_itemSize, itemDefaultSize);
        mItemSpace = typedArray.getDimensionPixelSize(R.styleable.IndicatorView_itemSpace, itemDefaultSize);

        mTouchSelectable = typedArray.getBoolean(R.styleable.IndicatorView_touchSelectable, true);
        mTouchSelectBackgroundId = typedArray.getResourceId(R.styleable.IndicatorView_touchSelectedBackground, 0);
        mTouchSelectGate = typedArray.getInt(R.styleable.IndicatorView_touchSelectGate, 100);

        mOrientation = typedArray.getInt(R.styleable.IndicatorView_android_orientation, HORIZONTAL);
        typedArray.recycle();

        // In the layout editor the item count is taken from the show count, or 5 when that is
        // zero, so a preview has items to draw.
        if (isInEditMode()) {
            if (mShowCount == 0) {
                mShowCount = 5;
                mItemCount = mShowCount;
            } else {
                mItemCount = mShowCount;
            }
        }

        if (mTouchSelectGate < 0) {
            mTouchSelectGate = 100;
        }
    }

    /**
     * Runs the long-press-and-drag selection. It keeps the quick-select flag, the time of the last
     * step and the saved transition duration across the events of one gesture.
     */
    private class TouchHelper {

        private long lastSelectTime;
        private boolean quickSelecting = false;
        private long originalDuration;
        /**
         * Message 1 starts quick select once the gate has passed; message 2 repeats an edge step
         * at the same coordinates, so holding a finger on an edge item keeps stepping.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: // quick select
                        startQuickSelect();
                        break;
                    case 2: // dispatch to user
                        dispatchSelect(msg.arg1, msg.arg2);
                        break;
                }
            }
        };

        public boolean handleTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A lift or cancel before the gate removes this message in stopQuickSelect, so
                    // short taps never start quick select.
                    handler.sendEmptyMessageDelayed(1, mTouchSelectGate);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Move events are dropped until quick select has started, because
                    // dispatchSelect returns early before then.
                    dispatchSelect((int) event.getX(), (int) event.getY());
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    stopQuickSelect();
                    break;
                default:
                    break;
            }
            // Every event is consumed so that the move and up events of the gesture keep arriving
            // here.
            return true;
        }

        private void startQuickSelect() {
            quickSelecting = true;
            originalDuration = getTransition().getDuration();
            // The shift animation is shortened while dragging, and the duration also sets the step
            // interval, which becomes 50 + 10 = 60 ms.
            getTransition().setDuration(50);
            onQuickSelectStart();
        }

        private void stopQuickSelect() {
            if (quickSelecting) {
                quickSelecting = false;
                onQuickSelectEnd();
                getTransition().setDuration(originalDuration);
            }
            // Pending start and repeat messages are always cleared, even when quick select never
            // began, so nothing fires after the finger is lifted.
            handler.removeMessages(1);
            cancelPendingSelect();
        }

        private void dispatchSelect(int x, int y) {
            if (!quickSelecting) return;
            // The repeat interval is the transition duration plus 10 ms, so a new step does not
            // start before the previous shift has finished animating.
            int target = computeTargetIndex(x, y, getTransition().getDuration() + 10);
            if (target != -1) {
                onSelectedIndex(target);
            }
        }

        private void scheduleSelect(int x, int y, long delayMillis) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.arg1 = x;
            msg.arg2 = y;
            handler.sendMessageDelayed(msg, delayMillis);
        }

        private void cancelPendingSelect() {
            handler.removeMessages(2);
        }

        private int computeTargetIndex(int x, int y, long interval) {
            // With no visible items there is nothing to hit-test and no first or last child to
            // compare against.
            if (mRealShowCount == 0) return -1;
            // At either end of the list a step cannot move further, so the interval check here
            // keeps repeated events from selecting again too soon.
            if (mSelectedIndex == 0 || mSelectedIndex == (mItemCount - 1)) {
                // At either end, selections are rate-limited.
                if ((SystemClock.elapsedRealtime() - lastSelectTime) < interval) {
                    return -1;
                }
            }
            if (mOrientation == VERTICAL) {
                return computeVerticalTarget(x, y, interval);
            } else {
                return computeHorizontalTarget(x, y, interval);
            }
        }

        private int computeHorizontalTarget(int x, int y, long interval) {
            // The first and last visible children mark the edge zones: touching them or beyond
            // moves the selection by one step instead of jumping.
            View firstView = getChildAt(mStartIndex);
            View lastView = getChildAt(mStartIndex + mRealShowCount - 1);
            int target;
            if (mIsRTL) {
                // In RTL the first visible item is on the right, so any x at or right of its left
                // edge counts as a backward step.
                if (x >= firstView.getLeft()) {
                    if (!checkSelectInterval(interval)) {
                        return -1;
                    }
                    // A backward step from index 0 stays at 0; setSelectedIndex then ignores it as
                    // unchanged.
                    target = mSelectedIndex == 0
                            ? 0 : (mSelectedIndex - 1);
                    // A repeat is queued after the interval, and it lands back here while the
                    // finger stays in the edge zone.
                    scheduleSelect(x, y, interval);
                    return target;
                } else if (x <= lastView.getRight()) {
                    if (!checkSelectInterval(interval)) {
                        return -1;
                    }
                    target = mSelectedIndex == (mItemCount - 1)
                            ? mItemCount - 1 : (mSelectedIndex + 1);
                    scheduleSelect(x, y, interval);
                    return target;
                } else {
                    // User touch visible child view.
                    // Here means the last select is expired.
                    cancelPendingSelect();
                    // The visible children are hit-tested in order; a touch in the gap between two
                    // children matches none of them and yields -1.
                    for(int index = mStartIndex; index < (mStartIndex + mRealShowCount); index++) {
                        View child = getChildAt(index);
                        if (child.getLeft() <= x && child.getRight() >= x) {
                            target = index;
                            return target;
                        }
                    }
                    return -1;
                }

            } else {
                // In LTR, touching the first visible item or anything left of it steps back by
                // one.
                if (x <= firstView.getRight()) {
                    if (!checkSelectInterval(interval)) {
                        return -1;
                    }
                    target = mSelectedIndex == 0
                            ? 0 : (mSelectedIndex - 1);
                    scheduleSelect(x, y, interval);
                    return target;
                } else if (x >= lastView.getLeft()) {
                    if (!checkSelectInterval(interval)) {
                        return -1;
                    }
                    // A forward step past the last item stays at mItemCount - 1.
                    target = mSelectedIndex == (mItemCount - 1)
                            ? mItemCount - 1 : (mSelectedIndex + 1);
                    scheduleSelect(x, y, interval);
                    return target;
                } else {
                    // User touch visible child view.
                    // Here means the last select is expired.
                    cancelPendingSelect();
                    for(int index = mStartIndex; index < (mStartIndex + mRealShowCount); index++) {
                        View child = getChildAt(index);
                        if (child.getLeft() <= x && child.getRight() >= x) {
                            target = index;
                            return target;
                        }
                    }
                    return -1;
                }
            }
        }

        private int computeVerticalTarget(int x, int y, long interval) {
            View firstView = getChildAt(mStartIndex);
            View lastView = getChildAt(mStartIndex + mRealShowCount - 1);
            int target;
            // A vertical layout uses the same edge and hit-test rules as the horizontal one, but
            // along y, with the first item at the top.
            if (y <= firstView.getBottom()) {
                if (!checkSelectInterval(interval)) {
                    return -1;
                }
                target = mSelectedIndex == 0
                        ? 0 : (mSelectedIndex - 1);
                scheduleSelect(x, y, interval);
                return target;
            } else if (y >= lastView.getTop()) {
                if (!checkSelectInterval(interval)) {
                    return -1;
                }
                target = mSelectedIndex == (mItemCount - 1)
                        ? mItemCount - 1 : (mSelectedIndex + 1);
                scheduleSelect(x, y, interval);
                return target;
            } else {
                // User touch visible child view.
                // Here means the last select is expired.
                cancelPendingSelect();
                for(int index = mStartIndex; index < (mStartIndex + mRealShowCount); index++) {
                    View child = getChildAt(index);
                    if (child.getTop() <= y && child.getBottom() >= y) {
                        return index;
                    }
                }
                return -1;
            }
        }

        /**
         * Returns false when the last step was less than one interval ago. Otherwise it removes
         * any queued repeat, so the caller can queue a single new one, and records the time of
         * this step.
         */
        private boolean checkSelectInterval(long interval) {
            long now = SystemClock.elapsedRealtime();
            // Ignore this because the select interval is too small.
            if ((now - lastSelectTime) < interval) return false;

            // The interval have been passed, ignore the pending select.
            handler.removeMessages(2);

            lastSelectTime = now;
            return true;
        }
    }
}
