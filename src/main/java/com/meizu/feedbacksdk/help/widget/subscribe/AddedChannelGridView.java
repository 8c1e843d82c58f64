/*
 * Grid for the channels already added; it adds nothing to ChannelDragGridView and only passes each
 * constructor's arguments on to it.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import android.content.Context;
import android.util.AttributeSet;

public class AddedChannelGridView extends ChannelDragGridView {

    public AddedChannelGridView(Context context) {
        super(context);
    }

    public AddedChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddedChannelGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
