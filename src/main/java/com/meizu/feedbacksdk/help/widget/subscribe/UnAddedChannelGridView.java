/*
 * A CommonChannelGridView subclass that only forwards the three standard view constructors, adding
 * no behaviour, so it works exactly like its parent under a separate type.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import android.content.Context;
import android.util.AttributeSet;

public class UnAddedChannelGridView extends CommonChannelGridView {

    public UnAddedChannelGridView(Context context) {
        super(context);
    }

    public UnAddedChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnAddedChannelGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
