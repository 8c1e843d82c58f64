package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * A label picture (solved, official, ...) set in front of a title, aligned with its text.
 */
public class LabelImageSpan extends ImageSpan {

    public LabelImageSpan(Context context, int resourceId) {
        super(context, resourceId, ALIGN_BASELINE);
    }

    public LabelImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, ALIGN_BASELINE);
    }
}
