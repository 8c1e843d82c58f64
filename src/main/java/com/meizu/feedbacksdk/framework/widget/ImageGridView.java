package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class ImageGridView extends GridView {
    public ImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Move events are consumed here so the grid itself never scrolls.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up events still reach the items, so taps keep working.
        return ev.getAction() == MotionEvent.ACTION_MOVE || super.dispatchTouchEvent(ev);
    }
}
