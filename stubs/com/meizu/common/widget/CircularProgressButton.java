// Stand-in for the maker's common-library CircularProgressButton: a rounded button with per-state text, fill and stroke colours.
package com.meizu.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class CircularProgressButton extends Button {

    public enum State {
        IDLE
    }

    private final GradientDrawable mBackground = new GradientDrawable();
    private final int mStrokeWidth;
    private State mState = State.IDLE;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        mBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics()));
        setBackground(mBackground);
    }

    /** Fill and stroke colours for the state; both follow the view's pressed/selected state. */
    public void setStateColorSelector(State state, ColorStateList fillColor, ColorStateList strokeColor) {
        if (state != mState) {
            return;
        }
        mBackground.setColor(fillColor);
        mBackground.setStroke(mStrokeWidth, strokeColor);
        invalidate();
    }

    public void setStateText(State state, CharSequence text) {
        if (state == mState) {
            setText(text);
        }
    }

    public void setStateTextColor(State state, ColorStateList color) {
        if (state == mState && color != null) {
            setTextColor(color);
        }
    }

    public void setStrokeColor(int color) {
        mBackground.setStroke(mStrokeWidth, color);
        invalidate();
    }
}
