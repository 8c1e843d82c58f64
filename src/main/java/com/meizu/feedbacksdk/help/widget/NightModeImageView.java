/*
 * Image view that reads day and night source, color and alpha attributes and lets a caller choose
 * an alpha used while the view is disabled. Of the attributes, only the two background color
 * resource IDs are kept in fields; setDisableAlpha and setEnabled work together to dim or restore
 * the view.
 */
package com.meizu.feedbacksdk.help.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meizu.feedbacksdk.R;

/**
 * Desc:增强型ImageView
 * 可以设置禁用的时候的透明度
 */
public class NightModeImageView extends AppCompatImageView implements NightMode {

    private int nightBackgroundColor, dayBackgroundColor;
    private float disableAlpha;

    public NightModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NightModeImageView);

        int nightSrcResId = typedArray.getResourceId(R.styleable.NightModeImageView_night_src, 0);
        int daySrcResId = typedArray.getResourceId(R.styleable.NightModeImageView_day_src, 0);

        // These fields hold resource IDs, not colors, with -1 when the attribute is absent, which
        // the > 0 checks below skip.
        nightBackgroundColor = typedArray.getResourceId(R.styleable.NightModeImageView_night_background_color, -1);
        dayBackgroundColor = typedArray.getResourceId(R.styleable.NightModeImageView_day_background_color, -1);

        if (nightBackgroundColor > 0) {
            getResources().getColor(nightBackgroundColor);
        }
        if (dayBackgroundColor > 0) {
            getResources().getColor(dayBackgroundColor);
        }

        float nightAlpha = typedArray.getFloat(R.styleable.NightModeImageView_night_mode_alpha, 0.5f);
        boolean autoChangeSrc = typedArray.getBoolean(R.styleable.NightModeImageView_auto_change_src, false);
        autoChangeSrc = typedArray.getBoolean(R.styleable.NightModeImageView_auto_change_src, false);

        // The TypedArray goes back to the pool after all reads and must not be used again.
        typedArray.recycle();
    }

    public NightModeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setDisableAlpha(float alpha) {
        disableAlpha = alpha;
    }

    /**
     * With disableAlpha at its default 0 the alpha is left alone; after setDisableAlpha(0.4f),
     * disabling sets alpha 0.4 and enabling restores 1, before the superclass updates the enabled
     * state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (disableAlpha != 0) {
            setAlpha(enabled ? 1f : disableAlpha);
        }
        super.setEnabled(enabled);
    }

}
