/*
 * Relative layout that picks a day or night background from XML attributes, with state list
 * resources ahead of plain backgrounds, and that can swallow touch events aimed at itself.
 * Construction with attributes reads the IDs and applies the day background; the two public
 * setters store new IDs without reapplying them.
 */
package com.meizu.feedbacksdk.help.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meizu.feedbacksdk.R;

/**
 * Desc:夜间模式的RelativeLayout
 * 可以设置日间和夜间的背景，包括selector
 * 可以拦截触摸事件
 */
public class NightModeRelativeLayout extends RelativeLayout implements NightMode {
    private int nightBackgroundResId;
    private int dayBackgroundResId;
    private boolean interceptTouch;
    private int nightStateListResId;
    private int dayStateListResId;

    /**
     * Skips initAttributes, so the default color IDs are not filled in and all IDs stay 0.
     */
    public NightModeRelativeLayout(Context context) {
        super(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightModeRelativeLayout);
        // Unlike the other night-mode layouts, missing attributes fall back to bg_night and
        // bg_not_night, so an instance built from attributes always has a non-zero plain
        // background ID.
        nightBackgroundResId = typedArray.getResourceId(R.styleable.NightModeRelativeLayout_night_background, R.color.bg_night);
        dayBackgroundResId = typedArray.getResourceId(R.styleable.NightModeRelativeLayout_day_background, R.color.bg_not_night);

        dayStateListResId = typedArray.getResourceId(R.styleable.NightModeRelativeLayout_day_background_state_list, 0);
        nightStateListResId = typedArray.getResourceId(R.styleable.NightModeRelativeLayout_night_background_state_list, 0);

        // Defaults to false, so touches are handled normally unless the attribute is set.
        interceptTouch = typedArray.getBoolean(R.styleable.NightModeRelativeLayout_intercept_touch, false);

        updateBackground(false);
        typedArray.recycle();
    }

    public NightModeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NightModeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * @param isNight 是否是夜间模式
     */
    private void updateBackground(boolean isNight) {
        // Order for a mode: the state list resource if non-zero, otherwise the plain resource, so
        // an XML day state list overrides the defaulted day color. Any failure, such as a missing
        // resource, is printed and the background stays as it was.
        try {
            if (isNight && nightStateListResId != 0) {
                setBackgroundResource(nightStateListResId);
            } else if (!isNight && dayStateListResId != 0) {
                setBackgroundResource(dayStateListResId);
            } else if (isNight && nightBackgroundResId != 0) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When interceptTouch is set, every event reaching this view is reported as consumed without
     * calling super, so its own click and long-press handling never runs; events a child consumes
     * never arrive here, as this method does not intercept them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (interceptTouch) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stores only; the background is not refreshed, since updateBackground runs from
     * initAttributes alone.
     */
    public void setDayModeBackgroundResId(int dayModeBackgroundResId) {
        this.dayBackgroundResId = dayModeBackgroundResId;
    }

    public void setNightModeBackgroundResId(int nightModeBackgroundResId) {
        this.nightBackgroundResId = nightModeBackgroundResId;
    }
}
