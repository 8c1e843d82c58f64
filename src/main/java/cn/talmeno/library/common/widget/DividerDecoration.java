/*
 * Draws a divider, taken from the theme's list divider drawable, after every child of an
 * MzRecyclerView that uses a LinearLayoutManager. In a vertical list the divider is a horizontal
 * strip below each item; in a horizontal list it is a vertical strip to the right of each item.
 * getItemOffsets reserves the drawable's intrinsic size for each item, and onDraw paints into that
 * room beneath the items. Both callbacks load the drawable lazily and read the orientation from
 * the layout manager on every call.
 */
package cn.talmeno.library.common.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flyme.support.v7.widget.MzRecyclerView;

public class DividerDecoration extends MzRecyclerView.ItemDecoration {
    /**
     * Holds a single attribute, so the drawable is read back at index 0 of the styled attributes.
     */
    private static final int[] ATTRS = new int[] {android.R.attr.listDivider};
    private Drawable mDivider;

    /**
     * Reads the drawable from the parent's theme once and keeps it, recycling the TypedArray right
     * after reading as the styled-attributes API requires. While the field is still null, each
     * call reads the theme again.
     */
    private void loadDivider(RecyclerView parent) {
        if(this.mDivider == null) {
            TypedArray a = parent.getContext().obtainStyledAttributes(ATTRS);
            this.mDivider = a.getDrawable(0);
            a.recycle();
        }
    }

    /**
     * Used by onDraw before it casts the parent: it logs, then throws IllegalStateException for
     * any RecyclerView that is not an MzRecyclerView.
     */
    private void checkMzRecyclerView(RecyclerView parent) {
        if(!(parent instanceof MzRecyclerView)) {
            String message = DividerDecoration.class.getSimpleName() + " only surport MzRecyclerView.";
            Log.e("lijinqian", "RecyclerPinnedHeaderDecoration IllegalStateException : " + message);
            throw new IllegalStateException(message);
        }
    }

    /**
     * Any layout manager that is not a LinearLayoutManager fails the cast, and the
     * ClassCastException is rethrown as IllegalStateException with the original as its cause.
     */
    private int getListOrientation(MzRecyclerView recyclerView) {
        try {
            return ((LinearLayoutManager)recyclerView.getLayoutManager()).getOrientation();
        } catch (ClassCastException e) {
            Log.e("lijinqian", "DividerDecoration IllegalStateException : " + "DividerDecoration can only be used with a LinearLayoutManager.");
            throw new IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Loaded here as well as in onDraw because offsets are requested during layout, before the
        // first draw, and the sizes below need the drawable.
        this.loadDivider(parent);
        // A vertical list reserves the divider height below
        // each item; a horizontal list reserves the divider width to its right.
        if(this.getListOrientation((MzRecyclerView)parent) == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0,  this.mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
        }

    }

    /**
     * Used for horizontal lists. Each child gets a strip spanning the padded height that starts
     * just past its right edge and right margin, with both ends clamped to the padded area. E.g.
     * left padding 16, child right 100, margin 4 and divider width 2 give l=104 and r=106; if the
     * padded right edge is 105, r becomes 105.
     */
    public void drawVerticalDividers(Canvas c, MzRecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int l = Math.max(left, child.getRight() + params.rightMargin);
            int r = Math.min(right, l +  this.mDivider.getIntrinsicWidth());
            this.mDivider.setBounds(l, top, r, bottom);
            this.mDivider.draw(c);
        }
    }

    /**
     * Used for vertical lists, mirroring the method above: the strip spans the padded width and
     * starts at the child's bottom plus bottom margin, with top and bottom clamped to the padded
     * area.
     */
    public void drawHorizontalDividers(Canvas canvas, MzRecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int t = Math.max(top, child.getBottom() + params.bottomMargin);
            int b = Math.min(bottom, t + this.mDivider.getIntrinsicHeight());
            this.mDivider.setBounds(left, t, right, b);
            this.mDivider.draw(canvas);
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        this.loadDivider(parent);
        // The check runs before the cast below, so a wrong parent type surfaces as
        // IllegalStateException.
        this.checkMzRecyclerView(parent);
        MzRecyclerView recyclerView = (MzRecyclerView)parent;
        // A VERTICAL list stacks items top to bottom, so it gets horizontal divider lines; the
        // method names describe the line, not the list.
        if(this.getListOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
            this.drawHorizontalDividers(canvas, recyclerView);
        } else {
            this.drawVerticalDividers(canvas, recyclerView);
        }

    }
}
