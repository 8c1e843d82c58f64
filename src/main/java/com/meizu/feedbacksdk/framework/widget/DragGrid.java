package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the user's channels, its first fixed cells (the channels that cannot be moved)
 * included.
 */
public class DragGrid extends GridView {
    private int fixed;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public int getFixed() {
        return fixed;
    }
}
