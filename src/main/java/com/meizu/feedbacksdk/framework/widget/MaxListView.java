/*
 * A ListView whose height can be capped. Once setListViewHeight gives a value of 0 or more,
 * onMeasure caps the height at it with AT_MOST, and -1 keeps the parent's height spec unchanged.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxListView extends ListView {
    /**
     * A value of -1 or less means no cap.
     */
    private int listViewHeight = -1;

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaxListView(Context context) {
        super(context);
    }

    /* (non-Javadoc)
     * @see android.widget.ListView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {

        int expandSpec = heightMeasureSpec;
        // For example, a height of 300 measures the list with AT_MOST 300, so it can be shorter
        // but never taller.
        if ( listViewHeight > -1 ) {
            expandSpec = MeasureSpec.makeMeasureSpec(listViewHeight,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * This takes effect on the next measure pass, and it does not request a layout.
     */
    public void setListViewHeight(int height) {
        listViewHeight = height;
    }

    public int getListViewHeight() {
        return listViewHeight;
    }
}
