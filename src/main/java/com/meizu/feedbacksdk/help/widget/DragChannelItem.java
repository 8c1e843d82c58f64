package com.meizu.feedbacksdk.help.widget;

import android.view.View;

/**
 * A grid cell that can be dragged and edited: the block view bound to a cell view (its tag).
 */
public interface DragChannelItem {

    static DragChannelItem get(View view) {
        return view != null && view.getTag() instanceof DragChannelItem ? (DragChannelItem) view.getTag() : null;
    }
}
