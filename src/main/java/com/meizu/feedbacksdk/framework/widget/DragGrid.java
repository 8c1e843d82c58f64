package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The grid of the user's channels (all its rows shown), its first fixed cells (the channels that cannot be moved)
 * included. A long press picks a movable cell up; dragged over another movable cell, it takes that
 * cell's place in the adapter (a Reorderable one); lifting the finger puts it down.
 */
public class DragGrid extends DynamicHeightGridView {
    private int fixed;
    private int dragging = INVALID_POSITION;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (position < fixed || !(getAdapter() instanceof Reorderable)) {
                return false;
            }
            dragging = position;
            return true;
        });
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public int getFixed() {
        return fixed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragging == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int over = pointToPosition((int) event.getX(), (int) event.getY());
            if (over != INVALID_POSITION && over >= fixed && over != dragging) {
                ((Reorderable) getAdapter()).move(dragging, over);
                dragging = over;
            }
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = INVALID_POSITION;
        }
        return super.onTouchEvent(event);
    }

    /** An adapter whose items can change places. */
    public interface Reorderable {
        void move(int from, int to);
    }
}
