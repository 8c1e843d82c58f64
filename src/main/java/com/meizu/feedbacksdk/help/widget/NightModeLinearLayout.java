/*
 * Linear layout that chooses a day or night background from resource IDs read from XML, falling
 * back to state list drawables set by callers. Construction with attributes reads the IDs and
 * applies the day background at once; the setters only store drawables, which updateBackground
 * uses when the mode has no resource ID.
 */
package com.meizu.feedbacksdk.help.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.meizu.feedbacksdk.R;

/**
 * Desc:夜间模式的LinearLayout
 */
public class NightModeLinearLayout extends LinearLayout implements NightMode {
    private int nightBackgroundResId;
    private int dayBackgroundResId;
    private StateListDrawable nightStateListDrawable;
    private StateListDrawable dayStateListDrawable;

    /**
     * Does not read attributes, so both resource IDs stay 0.
     */
    public NightModeLinearLayout(Context context) {
        super(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightModeLinearLayout);
        nightBackgroundResId = typedArray.getResourceId(R.styleable.NightModeLinearLayout_night_background, 0);
        dayBackgroundResId = typedArray.getResourceId(R.styleable.NightModeLinearLayout_day_background, 0);

        // Runs before recycle but uses only the fields read above, not the TypedArray.
        updateBackground(false);
        typedArray.recycle();
    }

    public void setDayStateListDrawable(StateListDrawable dayStateListDrawable) {
        this.dayStateListDrawable = dayStateListDrawable;
    }

    public void setNightStateListDrawable(StateListDrawable nightStateListDrawable) {
        this.nightStateListDrawable = nightStateListDrawable;
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0 so XML inflation still reads the attributes.
        this(context, attrs, 0);
    }

    public NightModeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * @param isNight 是否是夜间模式
     */
    private void updateBackground(boolean isNight) {
        if (isNight && nightBackgroundResId != 0) {
            TypedValue nightTypedValue = new TypedValue();
            getResources().getValue(nightBackgroundResId, nightTypedValue, true);

            // 颜色类型的资源直接设置背景色
            if (nightTypedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && nightTypedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                setBackgroundColor(getResources().getColor(nightBackgroundResId));
            } else {
                setBackgroundResource(nightBackgroundResId);
            }
        } else if (!isNight && dayBackgroundResId != 0) {
            TypedValue nightTypedValue = new TypedValue();
            getResources().getValue(dayBackgroundResId, nightTypedValue, true);

            if (nightTypedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && nightTypedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                setBackgroundColor(getResources().getColor(dayBackgroundResId));
            } else {
                setBackgroundResource(dayBackgroundResId);
            }
        } else {
            // Reached only when the mode's resource ID is 0; if its state list drawable is also
            // null, the background is left unchanged.
            if (isNight && nightStateListDrawable != null) {
                setBackground(nightStateListDrawable);
            } else if (!isNight && dayStateListDrawable != null) {
                setBackground(dayStateListDrawable);
            }
        }
    }
}
