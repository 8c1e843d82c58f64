// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): the holder of a hierarchy and controller for a view that is not a drawee view; its controller loads as soon as it is set.
package com.facebook.drawee.view;

import android.content.Context;
import android.view.MotionEvent;

import com.facebook.drawee.controller.AbstractDraweeController;

public class DraweeHolder<DH> {
    private final DH hierarchy;
    private final Context context;
    private AbstractDraweeController controller;

    private DraweeHolder(DH hierarchy, Context context) {
        this.hierarchy = hierarchy;
        this.context = context;
    }

    public static <DH> DraweeHolder<DH> create(DH hierarchy, Context context) {
        return new DraweeHolder<>(hierarchy, context);
    }

    public DH getHierarchy() {
        return hierarchy;
    }

    public AbstractDraweeController getController() {
        return controller;
    }

    public void setController(AbstractDraweeController controller) {
        this.controller = controller;
        controller.attach(context, null);
    }

    /** The view is shown: the picture loaded stays. */
    public void onAttach() {
    }

    /** The view is hidden: the cache keeps the picture. */
    public void onDetach() {
    }

    /** Taps retry nothing here; the view handles its own touches. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
