// Stand-in for Fresco (its native image pipeline cannot load under Robolectric): an image view that loads its picture's URI through a controller, rounded as its hierarchy says.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Outline;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy hierarchy;
    private AbstractDraweeController controller;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fresco builds the hierarchy from the view's XML attributes; here they reach only
        // ImageView, so the hierarchy starts without rounding.
        hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
    }

    public void setController(AbstractDraweeController controller) {
        this.controller = controller;
        // The load starts at once, unlike Fresco, which waits until the view is attached to a
        // window.
        controller.attach(getContext(), this);
    }

    public AbstractDraweeController getController() {
        return controller;
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(final GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
        if (hierarchy.getRoundingParams() != null) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), hierarchy.getRoundingParams().getRadius());
                }
            });
            setClipToOutline(true);
        }
    }
}
