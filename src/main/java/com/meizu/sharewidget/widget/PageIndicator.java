/*
 * Draws a row of dot images that tracks the pages of a ViewPager and highlights the current one.
 * installOnViewPager sizes the row from the adapter's page count and registers a listener so each
 * page selection repaints the dots. setCount rebuilds the row and setSelectedPosition repaints it,
 * both through the shared mPoints list, which holds the dots in page order. The row is hidden when
 * there are fewer than two pages.
 */
package com.meizu.sharewidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meizu.sharewidget.R;

import flyme.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator extends LinearLayout {

    private Context mContext;
    private List<ImageView> mPoints;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mPoints = new ArrayList<>();
    }

    /**
     * The count is read only once here, so the adapter must already be set, and a later change in
     * page count needs another setCount call.
     */
    public void installOnViewPager(ViewPager viewPager) {
        setCount(viewPager.getAdapter().getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setCount(int count) {
        removeAllViews();
        mPoints.clear();
        mPoints = new ArrayList<>();
        // With zero or one page the view is GONE and mPoints stays empty, so setSelectedPosition
        // then changes nothing.
        if (count < 2) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(mContext);
            // Page 0 starts highlighted with the dark drawable; for example, a count of 3 gives
            // dark, light, light.
            int resId = i == 0 ? R.drawable.dark : R.drawable.light;
            iv.setBackgroundResource(resId);
            LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.share_page_point_view_margin);
            params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.share_page_point_view_margin);
            params.width = mContext.getResources().getDimensionPixelSize(R.dimen.share_page_point_view_width);
            params.height = mContext.getResources().getDimensionPixelSize(R.dimen.share_page_point_view_height);
            addView(iv, params);
            mPoints.add(iv);
        }
    }

    /**
     * A position outside the dot range leaves every dot light.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < mPoints.size(); i++) {
            int resId = position == i ? R.drawable.dark : R.drawable.light;
            mPoints.get(i).setBackgroundResource(resId);
        }
    }



}
