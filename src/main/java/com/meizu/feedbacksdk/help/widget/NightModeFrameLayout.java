/*
 * Frame layout whose background is chosen for day or night from explicit drawables or from
 * resource IDs read from XML attributes, with a stored alpha applied to whichever background is
 * set. initAttributes reads the IDs and applies the day background; setBackgrounds replaces the
 * drawables and reapplies it. Every updateBackground call in this class passes false.
 */
package com.meizu.feedbacksdk.help.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meizu.feedbacksdk.R;

/**
 * Desc:增强型NightModeFrameLayout
 * 1.可以设置背景Alpha
 * 2.同时可以设置日间背景和夜间背景
 */
public class NightModeFrameLayout extends FrameLayout implements NightMode {
    private int dayBackgroundResId;
    /**
     * Alpha from 0 to 255; 255 keeps the background fully opaque until setBackgroundAlpha changes
     * it.
     */
    private int backgroundAlpha = 255;
    private Drawable dayDrawable, nightDrawable;
    private int nightBackgroundResId;


    /**
     * Skips initAttributes, so both resource IDs stay 0 and there is no background until
     * setBackgrounds is called.
     */
    public NightModeFrameLayout(Context context) {
        super(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightModeFrameLayout);
        nightBackgroundResId = typedArray.getResourceId(R.styleable.NightModeFrameLayout_night_background, 0);
        dayBackgroundResId = typedArray.getResourceId(R.styleable.NightModeFrameLayout_day_background, 0);
        updateBackground(false);
        typedArray.recycle();
    }

    /**
     * With no background the value is only stored; for example, 128 set now is applied the next
     * time updateBackground sets a background.
     */
    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        if (getBackground() == null) {
            return;
        }
        getBackground().setAlpha(backgroundAlpha);
    }

    public NightModeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public NightModeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    public void setBackgrounds(Drawable dayDrawable, Drawable nightDrawable) {
        this.dayDrawable = dayDrawable;
        this.nightDrawable = nightDrawable;
        updateBackground(false);
    }

    /**
     * An explicit drawable for the mode wins; only when it is null does the resource ID apply, and
     * an ID of 0 means none, leaving the current background as it is.
     */
    private void updateBackground(boolean isNight) {
        if (isNight) {
            if (nightDrawable != null) {
                nightDrawable.setAlpha(backgroundAlpha);
                setBackground(nightDrawable);
                return;
            }
        }

        if (!isNight) {
            if (dayDrawable != null) {
                dayDrawable.setAlpha(backgroundAlpha);
                setBackground(dayDrawable);
                return;
            }
        }

        if (isNight && nightBackgroundResId != 0) {
            setBackground(getResources().getDrawable(nightBackgroundResId));
        } else if (!isNight && dayBackgroundResId != 0) {
            setBackground(getResources().getDrawable(dayBackgroundResId));
        }

        // Resource drawables get the stored alpha here, since the early returns above already
        // handled explicit drawables.
        if (getBackground() != null) {
            getBackground().setAlpha(backgroundAlpha);
        }
    }
}
