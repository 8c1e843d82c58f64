// Stand-in for libpag's PAGView (native animation player): a plain view that keeps the animation path and repeat count.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private String path;
    private int repeatCount;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Nothing is rendered: the animation is not decoded without the native library. */
    public void play() {
        invalidate();
    }
}
