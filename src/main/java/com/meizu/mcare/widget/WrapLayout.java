/*
 * onMeasure walks the visible children once, summing line widths and heights under the wrap rule,
 * and resolves the total against the parent's spec. onLayout then places the same children from
 * their measured sizes against the final width, using an equivalent break test, so both passes
 * must keep breaking lines the same way. GONE children take no space in either pass. The generate
 * and check overrides ensure every child carries MarginLayoutParams, which both passes cast to.
 */
package com.meizu.mcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout for chips such as fault types and hot words: children are placed left to right and
 * wrap to a new line when the next one no longer fits the width. Children keep their own size
 * (wrap_content by default) and margins; a fixed gap of 8dp separates neighbours and lines.
 */
public class WrapLayout extends ViewGroup {

    private static final int SPACING_DP = 8;

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public WrapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted once to whole pixels with truncation; e.g. at density 2.75, 8dp gives 22px.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP,
                context.getResources().getDisplayMetrics());
        mHorizontalSpacing = spacing;
        mVerticalSpacing = spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits, so all children end up on a single line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width spec minus padding and its margins;
            // nothing already placed on the line is counted.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 guard keeps a child wider than the whole line on its own line
            // instead of wrapping an empty one. Example: maxLineWidth 300, spacing 24, line at
            // 200, child 90: 200 + 24 + 90 = 314 > 300, so it wraps.
            if (lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                // The child starts a new line.
                usedWidth = Math.max(usedWidth, lineWidth);
                // Vertical spacing is added only between lines, never above the first.
                usedHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
                firstLine = false;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Horizontal spacing is added only between neighbours, not before the first child of a
            // line.
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last open line; with no visible children both sizes stay 0 and the view is
        // just its padding.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            usedHeight += (firstLine ? 0 : mVerticalSpacing) + lineHeight;
        }

        // EXACTLY specs win outright, while AT_MOST caps the content size at the spec size.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Right edge in this view's own coordinates, since children are laid out relative to it.
        int right = r - l - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > left means the line already holds a child, matching the oversized-child rule of
            // onMeasure. Because x already includes the spacing after the previous child, this
            // test equals the measure-time one.
            if (x > left && x + childWidth > right) {
                x = left;
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            int childLeft = x + lp.leftMargin;
            int childTop = y + lp.topMargin;
            // The margins shift the child inside its slot; the child itself gets exactly its
            // measured size.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            // x moves past one spacing after every child, which the break test relies on.
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Lets addView accept plain LayoutParams: checkLayoutParams rejects them, and ViewGroup
        // converts them here, keeping any margins already present.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
