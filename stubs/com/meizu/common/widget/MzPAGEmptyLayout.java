// Stand-in for the maker's common-library MzPAGEmptyLayout: an empty/error state with a PAG animation, a hint and a button.
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.libpag.PAGView;

public class MzPAGEmptyLayout extends LinearLayout {

    private PAGView mPAGView;
    private TextView mHintView;
    private TextView mButtonView;

    public MzPAGEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pagSize = dp(160);
        mPAGView = new PAGView(context);
        addView(mPAGView, new LayoutParams(pagSize, pagSize));

        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setTextColor(Color.parseColor("#888888"));
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = dp(12);
        addView(mHintView, hintParams);

        // Hidden until a caller gives it a text and shows it.
        mButtonView = new TextView(context);
        mButtonView.setGravity(Gravity.CENTER);
        mButtonView.setTextColor(Color.parseColor("#198DED"));
        mButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mButtonView.setPadding(dp(16), dp(8), dp(16), dp(8));
        mButtonView.setVisibility(View.GONE);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        addView(mButtonView, buttonParams);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public PAGView getPAGView() {
        return mPAGView;
    }

    public TextView getHintView() {
        return mHintView;
    }

    public TextView getButtonView() {
        return mButtonView;
    }

    public void setButtonViewClickListener(View.OnClickListener listener) {
        mButtonView.setOnClickListener(listener);
    }

    /** Plays the empty-state animation set on the PAG view. */
    public void start() {
        mPAGView.play();
    }
}
