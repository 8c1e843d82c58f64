/*
 * Draws a divider over the items of a RecyclerView that uses a LinearLayoutManager, after each
 * child: below it in a vertical list, to its right in a horizontal one. The strip size comes from
 * mDividerHeight and mDividerWidth, not from the drawable's intrinsic size. Nothing of its own is
 * drawn while mDivider is null.
 */
package cn.talmeno.library.common.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MzItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mDividerHeight;
    private int mDividerWidth;
    private RecyclerView mRecyclerView;

    /**
     * instanceof also rejects a null layout manager, so that case throws IllegalStateException
     * too, instead of failing on the cast.
     */
    private int getListOrientation(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent,
        RecyclerView.State state) {
        // Without a drawable the call goes only to the base class.
        if (mDivider == null) {
            super.onDrawOver(canvas, parent, state);
            return;
        }
        mRecyclerView = parent;
        final int orientation = getListOrientation(parent);
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adding the child's translationY makes the divider move with an item during
                // animations. E.g. bottom 200, margin 8, height 2 and translationY -50.5 give
                // bounds from (int)157.5=157 to (int)159.5=159.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDividerHeight;

                mDivider.setBounds(left, (int) (top + child.getTranslationY()), right,
                    (int) (bottom + child.getTranslationY()));
                mDivider.draw(canvas);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // This branch uses layout positions only, with no translation, and the strip spans
                // the padded height.
                int left = child.getRight() + params.rightMargin;
                int right = left + mDividerWidth;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }
}
