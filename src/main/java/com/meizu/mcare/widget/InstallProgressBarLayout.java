package com.meizu.mcare.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Download/install button: a horizontal progress bar (0 to 100) with a label over it. With auto
 * text on, each progress update writes the progress followed by the text unit, e.g. "42%";
 * setTextProgress writes any other label, such as "安装中" or "重试".
 */
public class InstallProgressBarLayout extends FrameLayout {

    private static final int MAX = 100;

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private boolean mAutoTextChange;
    private String mTextUnit = "";

    public InstallProgressBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(MAX);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.parseColor("#333333"));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setText("下载");
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
    }

    /** progress runs from 0 to 100; animate moves the bar smoothly where the platform can (API 24+). */
    public void setProgress(float progress, boolean animate) {
        int value = Math.max(0, Math.min(MAX, Math.round(progress)));
        if (animate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProgressBar.setProgress(value, true);
        } else {
            mProgressBar.setProgress(value);
        }
        if (mAutoTextChange) {
            mTextView.setText(value + mTextUnit);
        }
    }

    public void setTextProgress(String text) {
        mTextView.setText(text);
    }

    public void setAutoTextChange(boolean autoTextChange) {
        mAutoTextChange = autoTextChange;
    }

    /** Appended to the progress number in the automatic text. */
    public void setTextUnit(String unit) {
        mTextUnit = unit != null ? unit : "";
    }
}
