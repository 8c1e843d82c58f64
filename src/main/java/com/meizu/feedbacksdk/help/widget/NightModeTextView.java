/*
 * Text view that reads day and night colors, color state lists and backgrounds from XML but keeps
 * only the day color, which defaults to black. setFixedColor writes a text color straight to the
 * view without touching the stored day color.
 */
package com.meizu.feedbacksdk.help.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meizu.feedbacksdk.R;

/**
 * Desc:
 * 手动设置setFixedColor直接设置文字颜色
 */
public class NightModeTextView extends AppCompatTextView implements NightMode {
    private int dayColor;

    public NightModeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightModeTextView);
        // getColor returns the given default when the attribute is absent and getColorStateList
        // returns null; of these values only dayColor outlives this method.
        int nightColor = typedArray.getColor(R.styleable.NightModeTextView_night_color, Color.WHITE);
        dayColor = typedArray.getColor(R.styleable.NightModeTextView_day_color, Color.BLACK);
        ColorStateList dayColorStateList = typedArray.getColorStateList(R.styleable.NightModeTextView_day_color_state_list);
        ColorStateList nightColorStateList = typedArray.getColorStateList(R.styleable.NightModeTextView_night_color_state_list);
        int nightBackgroundResId = typedArray.getResourceId(R.styleable.NightModeTextView_night_background, 0);
        int dayBackgroundResId = typedArray.getResourceId(R.styleable.NightModeTextView_day_background, 0);

        typedArray.recycle();
    }

    public int getDayColor() {
        return dayColor;
    }

    /**
     * Stores only; the displayed text color is unchanged until setFixedColor or setTextColor is
     * called.
     */
    public void setDayColor(int dayColor) {
        this.dayColor = dayColor;
    }


    /**
     * Bypasses dayColor entirely, so a later getDayColor still returns the stored value, not this
     * color.
     */
    public void setFixedColor(int color) {
        setTextColor(color);
    }

    public NightModeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setNightColorStateList(ColorStateList nightColorStateList) {
    }

    public void setDayColorStateList(ColorStateList dayColorStateList) {
    }

    public interface OnNightChangeListener {
    }



    public void setOnNightChangeListener(OnNightChangeListener listener) {
    }
    public void setNight(boolean isNight) {

    }
}
