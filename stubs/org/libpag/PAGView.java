// Stand-in for libpag's PAGView (native animation player): a plain view.
package org.libpag;

import android.content.Context;
import android.view.View;

public class PAGView extends View {

    public PAGView(Context context) {
        super(context);
    }

    public void setPath(String path) {
        invalidate();
    }

    public void setRepeatCount(int repeatCount) {
    }

    /** Nothing is rendered: the animation is not decoded without the native library. */
    public void play() {
        invalidate();
    }
}
