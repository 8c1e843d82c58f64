/*
 * A GridView whose cells can be reordered by long-pressing one and dragging it with the platform
 * drag-and-drop framework. A long press hides the cell and starts a drag whose shadow is anchored
 * near the finger, using the raw touch captured while intercepting. Each location event animates
 * the cells between the dragged slot and the hovered one. When an animation ends, the move is
 * reported through DragCallback, which the adapter supplies by implementing it. Near the top or
 * bottom edge, AutoScroller reposts itself every 16 ms to scroll the grid. When the drag ends,
 * clearDragState restores hidden cells and resets dragPosition and lastPosition to -1.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 包含拖入方法替换的二级栏目的GridView
 */
public class ChannelDragGridView extends CommonChannelGridView implements AdapterView.OnItemLongClickListener {
    /**
     * Raw screen coordinates of the latest intercepted touch, read by DragShadow when the drag
     * starts so the shadow sits under the finger.
     */
    private float rawX, rawY;
    private DragCallback callback;
    /**
     * Adapter position of the dragged cell; advanced to lastPosition each time a shift animation
     * ends mid-drag, and -1 after clearDragState.
     */
    private int dragPosition;
    /**
     * Position the most recent shift was animated toward; -1 means no drag is active, which
     * onAnimationEnd checks to detect a drag that ended before its animation.
     */
    private int lastPosition = -1;
    /**
     * Incremented on every new shift so an animation listener can tell whether it belongs to the
     * latest shift.
     */
    private int shiftCount;
    /**
     * Leading and trailing item counts that can neither be dragged nor used as drop targets.
     */
    private int headerUnDragCount;
    private int footerUnDragCount;

    private AutoScroller autoScroller;
    private Handler handler;

    /**
     * Reused buffer for getLocationOnScreen.
     */
    private int screenLocation[] = new int[2];

    /**
     * Height of the first visible child, used as the row height for the auto-scroll zones; 0
     * before any child is laid out.
     */
    private int getItemHeight() {
        if (getChildCount() > 0 && getChildAt(0) != null) {
            return getChildAt(0).getHeight();
        } else {
            return 0;
        }
    }

    public int getHeaderUnDragCount() {
        return headerUnDragCount;
    }


    public ChannelDragGridView(Context context) {
        super(context);
        initView();
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        super.onDragEvent(event);
        final int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED: {
                // 起始坐标为屏幕坐标，需换算为本控件内的坐标
                getLocationOnScreen(screenLocation);
                int targetPosition = pointToPosition(x - screenLocation[0], y - screenLocation[1]);
                // A point between cells gives a negative position, so the code falls back to the
                // position onItemLongClick passed as local state; returning false here means this
                // view gets no further events from this drag.
                if (targetPosition < 0) {
                    if (event.getLocalState() != null && event.getLocalState() instanceof Integer) {
                        targetPosition = (int) event.getLocalState();
                    }
                    if (targetPosition < 0) {
                        return false;
                    }
                }
                dragPosition = targetPosition;

                // The starting cell is reported both as dropped and entered so the adapter can
                // mark it before any shift.
                if (callback != null) {
                    callback.onDragDropped(dragPosition);
                    callback.onDragEntered(dragPosition);
                }
                break;
            }
            case DragEvent.ACTION_DRAG_LOCATION: {
                int pos = pointToPosition(x, y);
                // Only positions in the draggable band are handled; with 10 items, 1 header and 2
                // footers that is 1 to 7. A point between cells returns -1, which is skipped as
                // long as the header count is not negative.
                if (pos < headerUnDragCount || pos >= getCount() - footerUnDragCount) {
                    break;
                }
                Log.d("DragEvent", "pos:" + pos);
                animateShift(pos, dragPosition);
                handleAutoScroll(pos, y);
                break;
            }
            case DragEvent.ACTION_DROP: {
                // Drops anything still queued on the handler before the drop is reported.
                handler.removeCallbacksAndMessages(null);
                int pos = pointToPosition(x, y);
                if (callback != null) {
                    callback.onDragHovered(pos);
                }
                break;
            }
            // Every end of the drag, including the numeric case, restores the views and state;
            // onDragHovered(-1) tells the adapter nothing is hovered.
            case DragEvent.ACTION_DRAG_ENDED:
            case 100:
                clearDragState();
                if (callback != null) {
                    callback.onDragHovered(-1);
                }
                break;
        }

        // Returning true keeps this view receiving the rest of the drag's events.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stored on every intercepted event, so the values are current when a long press later
        // starts the drag.
        this.rawX = ev.getRawX();
        this.rawY = ev.getRawY();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same band check as during dragging; a header or footer press reports onDragCancel and
        // returns false, so the long click is not consumed.
        if (position < headerUnDragCount || position >= getCount() - footerUnDragCount) {
            if (callback != null) {
                callback.onDragCancel();
            }
            return false;
        }
        //隐藏当前view
        view.setAlpha(0);
        //开启拖动事件
        startDrag(null, new DragShadow(view), position, 0);

        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with a second pointer are consumed so they cannot scroll or click the grid;
        // cancel still passes through so the grid can reset its touch state.
        if (event.getPointerCount() > 1 && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setFooterUnDragCount(int footerUnDragCount) {
        this.footerUnDragCount = footerUnDragCount;
    }

    public void setHeaderUnDragCount(int headerUnDragCount) {
        this.headerUnDragCount = headerUnDragCount;
    }

    public ChannelDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChannelDragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter doubles as the callback; an adapter that does not implement DragCallback
        // leaves callback at its previous value.
        if (adapter instanceof DragCallback) {
            callback = (DragCallback) adapter;
        }
    }

    /**
     * Run by every constructor.
     */
    private void initView() {
        autoScroller = new AutoScroller();
        handler = new DragHandler();
        setOnItemLongClickListener(this);
    }

    private TranslateAnimation createTranslateAnimation(final View targetView, final View firstView, final int targetPos) {
        // Moves the cell by the offset to its neighbour's slot over 300 ms. The move is only
        // visual until the callback updates the data.
        TranslateAnimation animation = new TranslateAnimation(0, firstView.getLeft() - targetView.getLeft(), 0, firstView.getTop() - targetView.getTop());
        // The drag state is captured now so the end listener can compare it with the state at the
        // time the animation finishes.
        final int fromPos = dragPosition;
        final int toPos = lastPosition;
        final int shift = shiftCount;
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                if (callback != null) {
                    if (lastPosition == -1) {
                        // The drag ended before this animation did; the last shift shown is applied
                        // once, by the animation of its target cell.
                        if (targetPos == toPos && shift == shiftCount) {
                            callback.onItemMoved(fromPos, toPos);
                            callback.onDragDropped(toPos);
                        }
                    } else {
                        // While the drag continues, each finished animation reports a move from
                        // dragPosition to lastPosition and then sets dragPosition to lastPosition.
                        callback.onItemMoved(dragPosition, lastPosition);
                        dragPosition = lastPosition;
                        callback.onDragDropped(dragPosition);
                    }
                }
                // Clearing the animation returns the view to its laid-out place; invalidate
                // requests a redraw.
                targetView.clearAnimation();

                invalidate();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        return animation;
    }

    public void animateShift(int targetPos, int originPos) {
        // Nothing happens when the cell hovers its own slot or a shift toward this target has
        // already started.
        if (targetPos == originPos || lastPosition == targetPos) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        lastPosition = targetPos;
        shiftCount++;
        View targetView;
        View firstView;
        // Dragging from 5 to 2 animates cells 2, 3 and 4, each toward the slot of the cell after
        // it. Dragging from 2 to 5 animates cells 5, 4 and 3, each toward the slot of the cell
        // before it.
        if (targetPos <= originPos) {
            for (int i = targetPos; i < originPos; i++) {
                // The child index is the adapter position minus the first visible position. A cell
                // that is off screen yields null and ends the loop, while cells already started
                // keep animating.
                targetView = getChildAt(i - firstVisiblePos);
                firstView = getChildAt(i - firstVisiblePos + 1);
                if (targetView == null || firstView == null) {
                    Log.d("onDragTo", "targetPos is " + originPos);
                    Log.d("onDragTo", "view is null");
                    return;
                }
                targetView.startAnimation(createTranslateAnimation(targetView, firstView, i));
            }
        } else {
            for (int i = targetPos; i >= originPos + 1; i--) {
                targetView = getChildAt(i - firstVisiblePos);
                firstView = getChildAt(i - firstVisiblePos - 1);
                if (targetView == null || firstView == null) {
                    Log.d("onDragTo", "targetPos is " + originPos);
                    Log.d("onDragTo", "view is null");
                    return;
                }
                targetView.startAnimation(createTranslateAnimation(targetView, firstView, i));
            }
        }
    }


    /**
     * The bottom zone starts half a row above the bottom edge, and the top zone extends 1.5 rows
     * down from the top. Speed is the depth into the zone divided by 6, with a minimum of 1. For
     * example, with a height of 800 and a row of 200, the zones are y ≥ 700 and y ≤ 300; y = 760
     * gives speed 10, scrolling down.
     */
    public void handleAutoScroll(int pos, int eventY) {
        int activityHeight = getHeight();
        int topPixels = getItemHeight();
        int bottomRegion = activityHeight - topPixels / 2;
        topPixels = (int) (topPixels * 1.5);
        int currenScrollState;
        //判断速度
        if (eventY >= bottomRegion) {
            int speed = (eventY - bottomRegion) / 6;
            autoScroller.setScrollSpeed(speed == 0 ? 1 : speed);
        } else if (eventY <= topPixels) {
            int speed = (topPixels - eventY) / 6;
            autoScroller.setScrollSpeed(speed == 0 ? 1 : speed);
        }

        //判断方向
        currenScrollState = autoScroller.getScrollDirection();
        // getScrollDirection returns -1 when idle. Because startScroll ignores calls while
        // scrolling, a change of direction has to stop the current scroll first.
        if (eventY >= bottomRegion && currenScrollState != 1) {
            if (currenScrollState == 0) {
                autoScroller.stopScroll();
            }
            autoScroller.startScroll(1);
        } else if (eventY <= topPixels && currenScrollState != 0) {
            if (currenScrollState == 1) {
                autoScroller.stopScroll();
            }
            autoScroller.startScroll(0);
        } else if (topPixels < eventY && eventY < bottomRegion) {
            if (autoScroller.isScrolling()) {
                autoScroller.stopScroll();
            }
        }
    }

    /**
     * Builds a shadow the same size as the hidden cell, anchored under the finger.
     */
    private class DragShadow extends View.DragShadowBuilder {
        private View shadowView;

        public DragShadow(View view) {
            super(view);
            shadowView = view;
        }

        @Override
        public void onProvideShadowMetrics(Point dragShadowSize, Point dragShadowTouchPoint) {
            super.onProvideShadowMetrics(dragShadowSize, dragShadowTouchPoint);
            int w = shadowView.getWidth();
            int h = shadowView.getHeight();
            setSpecifyShadowMetrics(w, h, dragShadowSize, dragShadowTouchPoint);

        }

        //用于设置shadow的属性
        private void setSpecifyShadowMetrics(int w, int h, Point dragShadowSize, Point dragShadowTouchPoint) {
            dragShadowSize.set(w, h);
            int locationArray[] = new int[2];
            shadowView.getLocationOnScreen(locationArray);
            // Touch point relative to the cell. A point outside the cell falls back to the centre;
            // otherwise each axis is clamped to at least half, so with w = 100 and touchX = 30 the
            // anchor x is 50.
            int touchX = (int) rawX - locationArray[0];
            int touchY = (int) rawY - locationArray[1];
            if (touchX > w || touchX < 0 || touchY > h || touchY < 0) {
                dragShadowTouchPoint.set(w / 2, h / 2);
            } else {
                dragShadowTouchPoint.set(Math.max(w / 2, touchX), Math.max(h / 2, touchY));
            }
        }
    }

    /**
     * The hidden cell may sit at either the last shift target or the drag position, so both are
     * made visible again if they are on screen; then both positions reset to -1.
     */
    public void clearDragState() {
        if (autoScroller.isScrolling()) {
            autoScroller.stopScroll();
        }
        int currentPos = lastPosition - getFirstVisiblePosition();
        int newPos = dragPosition - getFirstVisiblePosition();
        if (currentPos >= 0 && currentPos < getChildCount()) {
            View view = getChildAt(currentPos);
            if (view != null) {
                view.setAlpha(1);
            }
        }
        if (newPos >= 0 && newPos < getChildCount()) {
            View view = getChildAt(newPos);
            if (view != null) {
                view.setAlpha(1);
            }
        }
        lastPosition = -1;
        dragPosition = -1;
    }

    /**
     * Callbacks the adapter receives during a drag; onDragHovered gets -1 when the drag ends.
     */
    public interface DragCallback {
        void onDragEntered(int pos);

        /**
         * 完成交换后的回调
         */
        void onItemMoved(int newPosition, int oldPosition);

        void onDragHovered(int pos);

        void onDragDropped(int pos);

        /**
         * 当不能拖动时的回调
         */
        void onDragCancel();
    }

    /**
     * 自动滚动的对象
     */
    private class AutoScroller implements Runnable {

        /**
         * 滚动速度
         */
        public int scrollSpeed = 1;
        /**
         * 0 scrolls toward the start and 1 toward the end; this is only meaningful while scrolling
         * is true.
         */
        private int scrollDirection;
        private boolean scrolling = false;

        public void setScrollSpeed(int scrollSpeed) {
            this.scrollSpeed = scrollSpeed;
        }

        public boolean isScrolling() {
            return scrolling;
        }

        /**
         * Removing the posted runnable halts the 16 ms repost loop.
         */
        public void stopScroll() {
            Log.d("scroll", "STOP");
            removeCallbacks(this);
            scrolling = false;
        }

        @Override
        public void run() {
            // Each tick stops at the list edge; otherwise it scrolls by scrollSpeed and posts
            // itself again.
            int first = getFirstVisiblePosition();
            int last = getLastVisiblePosition();
            int count = getCount();

            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            int clientHeight = getHeight() - paddingTop - paddingBottom;

            int x;
            View child;
            switch (scrollDirection) {
                case 0:
                    child = getChildAt(0);
                    if (child == null) {
                        this.stopScroll();
                        return;
                    }
                    if (first == 0 && paddingTop == child.getTop()) {
                        this.stopScroll();
                        return;
                    }
                    // Upward: the check is applied to the top child with a 10 px look-ahead, so
                    // the loop ends once the first item is within 10 px of the top padding.
                    last = first;
                    x = 10;
                    break;
                case 1:
                    child = getChildAt(last - first);
                    if (child == null) {
                        this.stopScroll();
                        return;
                    }
                    if (last == count - 1 && child.getBottom() <= clientHeight + paddingTop) {
                        this.stopScroll();
                        return;
                    }
                    // Downward: the check is applied to the last visible child, ending once the
                    // final item's bottom is within 10 px of the bottom edge of the client area.
                    x = -10;
                    break;
                default:
                    last = 0;
                    x = 0;
                    break;
            }
            child = getChildAt(last - first);

            int newX = child.getTop() + x;
            if ((last == 0 && newX >= paddingTop) || (last == count - 1 && newX + child.getHeight() <= clientHeight + paddingTop)) {
                removeCallbacks(autoScroller);
                return;
            }
            // The first argument of smoothScrollBy is a distance; a negative value scrolls toward
            // the start.
            int scrollX = (scrollDirection == 0) ? -scrollSpeed : scrollSpeed;
            smoothScrollBy(scrollX, 0);
            removeCallbacks(autoScroller); // 首先停掉所有的自动滚动
            postDelayed(autoScroller, 16); // 16毫秒后运行run(),持续滚动
        }

        public int getScrollDirection() {
            if (scrolling) {
                return scrollDirection;
            }
            return -1;
        }

        /**
         * Ignored while already scrolling; otherwise the first tick is posted to run on the UI
         * thread.
         */
        public void startScroll(int scrollDirection) {
            if (!scrolling) {
                this.scrollDirection = scrollDirection;
                this.scrolling = true;
                if (scrollDirection == 0) {
                    Log.d("scroll", "Up");
                } else {
                    Log.d("scroll", "Down");
                }
                //加入到主队列
                post(autoScroller);
            }
        }
    }

    /**
     * Only delegates to Handler; the drop case uses it to clear queued work.
     */
    static public class DragHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
