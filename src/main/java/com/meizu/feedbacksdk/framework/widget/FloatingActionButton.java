/*
 * Draws a circular image button whose background is rebuilt from the current colors, shadow flag
 * and type whenever one of them changes. Each constructor calls init, which sets default colors,
 * overrides them from XML attributes when present, and then calls refreshBackground.
 * refreshBackground builds a pressed/normal state list of oval drawables, optionally layered over
 * a shadow, and setBackgroundCompat wraps it in a ripple on API 21 and later. onMeasure ignores
 * the parent's constraints and reports a fixed square size chosen from the type and shadow flag.
 * An integer is carried through instance state by the nested SavedState parcelable.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatImageButton;

import com.meizu.feedbacksdk.R;

public class FloatingActionButton extends AppCompatImageButton {
    private int colorNormal;
    private int colorPressed;
    private int colorRipple;
    private boolean shadow;
    private int type;
    private int savedValue;

    /**
     * Handler that, on any message, animates this button's vertical translation to the stored
     * translation value.
     */
    private class TranslationHandler extends Handler {
        private int translation;
        /**
         * Runs the animation over 200 ms with the shared accelerate-decelerate interpolator, and
         * uses whatever value translation holds when the message is handled.
         */
        @Override
        public void handleMessage(Message msg) {
            animate().setInterpolator(interpolator).setDuration(200)
                    .translationY(translation);
        }
    }

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * Reads the custom styleable attributes, falling back to the same holo defaults that init
     * uses, and returns early without changing any field if no TypedArray is produced.
     */
    private void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = obtainAttributes(context, attributeSet, R.styleable.FloatingActionButton);
        if (typedArray == null)
            return;

        try {
            colorNormal = typedArray.getColor(R.styleable.FloatingActionButton_fab_colorNormal, getColor2(android.R.color.holo_blue_dark));
            colorPressed = typedArray.getColor(R.styleable.FloatingActionButton_fab_colorPressed, getColor2(android.R.color.holo_blue_light));
            // The ripple default is derived from the colorNormal just read from XML, not from the
            // value init set earlier, so a custom normal color also changes the default ripple.
            colorRipple = typedArray.getColor(R.styleable.FloatingActionButton_fab_colorRipple, lightenColor(colorNormal));
            shadow = typedArray.getBoolean(R.styleable.FloatingActionButton_fab_shadow, true);
            type = typedArray.getInt(R.styleable.FloatingActionButton_fab_type, 0);
        } finally {
            // The TypedArray is recycled in finally so that it is released even if a lookup
            // throws.
            typedArray.recycle();
        }
    }

    private int getPixelSize(int size) {
        return getResources().getDimensionPixelSize(size);
    }

    /**
     * Converts to HSV, scales only the value (brightness) channel by 1.1 and converts back,
     * keeping hue and saturation; for example, a value of 0.8 becomes 0.88.
     */
    private static int lightenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 1.1f;
        return Color.HSVToColor(hsv);
    }

    private int getMarginBottom() {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }

    /**
     * On API 21 and later the drawable becomes the content of a RippleDrawable with no mask. The
     * ColorStateList has one empty state set, which matches every state, so colorRipple is used
     * whatever state the view is in.
     */
    private void setBackgroundCompat(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 21) {
            setBackground(new RippleDrawable(new ColorStateList(new int[][]{new int[0]},
                    new int[]{colorRipple}), drawable, null));
        } else if (Build.VERSION.SDK_INT >= 16) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public int getColorPressed() {
        return colorPressed;
    }

    public int getType() {
        return type;
    }

    /**
     * Calls super first and then overwrites the result, so the size depends only on type and
     * shadow. For example, a 56 px normal button with a 4 px shadow dimension measures 64 × 64.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Type 0 selects the normal size and any other value selects the mini size.
        int size = getPixelSize(type == 0 ? R.dimen.float_btn_size_normal
                : R.dimen.float_btn_size_mini);
        // Shadow space is added on both sides, and it always uses the normal shadow dimension,
        // even for the mini type.
        if (shadow) {
            size += getPixelSize(R.dimen.float_btn_shadow_size) * 2;
        }

        setMeasuredDimension(size, size);
    }

    /**
     * Unwraps its own SavedState so the parent receives only the state it produced, and passes any
     * other Parcelable through unchanged.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            savedValue = savedState.value;
            super.onRestoreInstanceState(savedState.getSuperState());
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.value = savedValue;
        return savedState;
    }

    /**
     * Parcelable holder for one int on top of the parent view state, and the CREATOR rebuilds it
     * when state is restored.
     */
    public static class SavedState extends View.BaseSavedState {
        private int value;

        /**
         * The parent state is written before the int, and the Parcel constructor reads them in the
         * same order, so the two must stay in step.
         */
        @Override
        public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeInt(value);
        }

        public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            this.value = parcel.readInt();
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    /**
     * Each setter rebuilds the background only when the value actually changes, so repeating a
     * call with the same value does no work.
     */
    public void setColorNormal(int color) {
        if (color != this.colorNormal) {
            colorNormal = color;
            refreshBackground();
        }
    }

    public void setColorPressed(int color) {
        if (color != this.colorPressed) {
            colorPressed = color;
            refreshBackground();
        }
    }

    public void setShadow(boolean shadow) {
        if (shadow != this.shadow) {
            this.shadow = shadow;
            refreshBackground();
        }
    }

    public void setType(int type) {
        if (type != this.type) {
            this.type = type;
            refreshBackground();
        }
    }

    /**
     * Defaults are assigned before the attributes are read, so a view created without an
     * AttributeSet still gets complete colors, normal type and a shadow.
     */
    private void init(Context context, AttributeSet attributeSet) {
        colorNormal = getColor2(android.R.color.holo_blue_dark);
        colorPressed = getColor2(android.R.color.holo_blue_light);
        colorRipple = lightenColor(colorNormal);
        type = 0;
        shadow = true;
        if (attributeSet != null) {
            loadAttributes(context, attributeSet);
        }
        // Must run last so that the first background reflects the attribute values.
        refreshBackground();
    }

    public FloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new TranslationHandler();
        init(context, attributeSet);
    }

    public FloatingActionButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new TranslationHandler();
        init(context, attributeSet);
    }

    /**
     * Builds two independent circle drawables from the current fields on every call, so they pick
     * up the latest colors, shadow and type.
     */
    private void refreshBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed state is added before the empty state set, because a StateListDrawable uses
        // the first match and the empty set matches everything.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createCircleDrawable(colorPressed));
        stateListDrawable.addState(new int[0], createCircleDrawable(colorNormal));
        setBackgroundCompat(stateListDrawable);
    }

    /**
     * Returns a plain colored oval, or, when shadow is on, a two-layer drawable with the shadow
     * resource underneath and the oval on top.
     */
    private Drawable createCircleDrawable(int color) {
        final OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        shapeDrawable.getPaint().setColor(color);
        if (shadow) {
            final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                    getResources().getDrawable(R.drawable.shadow),
                    shapeDrawable
            });
            // The oval is inset on all four sides by the shadow size for the current type, leaving
            // a ring of shadow visible around it; the mini type uses its own smaller dimension.
            final int shadowSize = getPixelSize(type == 0 ? R.dimen.float_btn_shadow_size
                    : R.dimen.float_btn_mini_shadow_size);
            layerDrawable.setLayerInset(1, shadowSize, shadowSize, shadowSize, shadowSize);
            return layerDrawable;
        } else {
            return shapeDrawable;
        }
    }

    private int getColor2(int id) {
        return getResources().getColor(id);
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attributeSet, int[] attrs) {
        return context.obtainStyledAttributes(attributeSet, attrs, 0, 0);
    }
}
