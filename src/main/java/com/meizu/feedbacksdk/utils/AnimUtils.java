/*
 * Builds the like and dislike button animations and the medal, star and ripple effects. setAnim
 * starts a text animation plus a swap between an off and an on ImageView, and returns the text
 * animation. The medal and star helpers load XML animations and attach MedalInterpolator, a
 * sine-shaped timing curve. setRippleAnim installs an o20 instance as a view's background.
 */
package com.meizu.feedbacksdk.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.meizu.feedbacksdk.R;
import com.meizu.flyme.policy.sdk.o20;

/**
 * 点赞动画工具类
 */
public class AnimUtils {
    private static final String SUB_TAG = AnimUtils.class.getSimpleName();

    /**
     * Maps input t in [0,1] to A·sin(process·t + angle) + translation; the two constructors fit A,
     * angle and process to different start and end conditions.
     */
    public static class MedalInterpolator implements Interpolator {
        private float mAmplitude = 1;
        private float mTranslation = 1;
        private double mAngle = 0;
        private double mProcess = 0;

        /**
         * Fits the curve so its peak is 1 and it starts at translation: A is half the amplitude
         * and the offset is 1 − A. Example from setStarAnim (0.85, 1, 2π): A=0.425, offset 0.575,
         * angle=asin(1)=π/2. Output is 1 at t=0, 0.15 at t=0.5 and back to 1 at t=1. translation −
         * offset must lie within ±A, or asin returns NaN.
         */
        public MedalInterpolator(float amplitude, float translation, double process) {
            mAmplitude = amplitude / 2;
            mTranslation = 1 - mAmplitude;
            mAngle = Math.asin((translation - mTranslation) / mAmplitude);
            mProcess = process;
        }

        /**
         * Runs from startY at t=0 through the peak A to endY at t=1; both must lie within ±A.
         * setMedalAnim's (1.025, 0, 1) picks this constructor because all three arguments are
         * floats. That gives angle 0 and process = π − asin(1/1.025) ≈ 1.79, so the value climbs
         * to 1.025 near t≈0.88 and settles at 1.
         */
        public MedalInterpolator(float amplitude, float startY, float endY) {
            mAmplitude = amplitude;
            mTranslation = 0;
            mAngle = Math.asin(startY / mAmplitude);
            mProcess = Math.PI - Math.asin(endY / mAmplitude) - mAngle;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (mAmplitude * Math.sin(mProcess * input + mAngle) + mTranslation);
        }
    }

    public static Animation setAnim(final Context context,
                                    boolean like, final ImageView off, final ImageView on, ImageView text) {
        Animation textAnim = AnimationUtils.loadAnimation(context, R.anim.text_anim);
        textAnim.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1f));
        text.startAnimation(textAnim);
        if (like) {
            Animation onAnim = AnimationUtils.loadAnimation(context, R.anim.like_on_anim);
            Animation offAnim = AnimationUtils.loadAnimation(context, R.anim.like_off_anim);
            off.startAnimation(offAnim);
            on.startAnimation(onAnim);
            on.setVisibility(View.VISIBLE);
        } else {
            // Dislike first nudges the off icon down 9 pixels over 112 ms; only when that ends are
            // the dislike on and off animations loaded and started and the on icon shown.
            Animation disLikeAnim = new TranslateAnimation(0, 0, 0, 9);
            disLikeAnim.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1f));
            disLikeAnim.setDuration(112);
            disLikeAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation disLikeOn = AnimationUtils.loadAnimation(context, R.anim.dislike_on_anim);
                    Animation disLikeOff = AnimationUtils.loadAnimation(context, R.anim.dislike_off_anim);
                    disLikeOn.setInterpolator(new PathInterpolator(0.33f, 0f, 0.34f, 1f));
                    disLikeOff.setInterpolator(new PathInterpolator(0.33f, 0f, 0.34f, 1f));
                    off.startAnimation(disLikeOff);
                    on.startAnimation(disLikeOn);
                    on.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            off.startAnimation(disLikeAnim);
        }
        // Runs in both branches right after the animations are started, so the off icon ends
        // hidden.
        off.setVisibility(View.INVISIBLE);
        return textAnim;
    }

    public static Animation setMedalAnim(Context context, View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.medal_anim);
        anim.setInterpolator(new MedalInterpolator(1.025f, 0, 1f));
        return anim;
    }

    public static void setRippleAnim(View view, int radius) {
        final o20 drawable = new o20(view, R.attr.mzActionButtonRippleStyle);
        // Only a positive radius is passed on; zero or negative skips the u call.
        if (radius > 0) {
            drawable.u(radius);
        }
        view.setBackground(drawable);
    }

    public static Animation setStarAnim(Context context, View view, long delay) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.star_anim);
        // A double is passed as process, so the first constructor is chosen; setStartOffset delays
        // the start by delay milliseconds.
        anim.setInterpolator(new MedalInterpolator(0.85f, 1, Math.PI * 2));
        anim.setStartOffset(delay);
        return anim;
    }
}
