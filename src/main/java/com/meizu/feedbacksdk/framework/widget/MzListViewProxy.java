package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.ListView;

/**
 * The list settings of the feedback lists: dividers indented by left and right paddings, and
 * rows that show they are held.
 */
public class MzListViewProxy {
    private final ListView listView;
    private final Drawable divider;
    private int left;
    private int right;

    public MzListViewProxy(ListView listView, Context context) {
        this.listView = listView;
        divider = listView.getDivider();
    }

    public void setPaddings(int left, int right) {
        this.left = left;
        this.right = right;
    }

    /** Applies the paddings to the list's dividers. */
    public void setDividerPaddingsListener() {
        if (divider != null) {
            int height = listView.getDividerHeight();
            listView.setDivider(new InsetDrawable(divider, left, 0, right, 0));
            listView.setDividerHeight(height);
        }
    }

    public void setEnableHoldPress(boolean enable) {
        listView.setDrawSelectorOnTop(enable);
    }
}
