/*
 * Single-button variant with no counts: when praising is allowed it shows the bug-meet button,
 * otherwise the thank-you icon. Tapping the button sends a type 0 praise and disables further
 * taps. The applause then plays on tipView, and because button animation is enabled, its end runs
 * onReset, which fades the text and hides the button, and then shows the thank-you icon.
 */
package com.meizu.feedbacksdk.framework.widget.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

public class BugMeetWidget extends BasePraiseWidget {
    private TextView bugMeetText;
    private View bugMeetLayout;
    private Animation fadeOutAnimation;

    public BugMeetWidget(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public BugMeetWidget(Context context) {
        super(context);
    }

    @Override public void initPraiseWidget(boolean needPraiseToComment) {
        Utils.log("BugMeetWidget","initPraiseWidget enableClick ="+needPraiseToComment);
        if (needPraiseToComment) {
            iconTextWidget.setVisibility(GONE);
            bugMeetLayout.setVisibility(VISIBLE);
        } else {
            iconTextWidget.setVisibility(VISIBLE);
            bugMeetLayout.setVisibility(GONE);
        }
        setClickEnable(needPraiseToComment);
    }

    /**
     * Left empty, so a praise here changes no counts or icons.
     */
    @Override protected void onPraiseType(int praiseType) {
    }

    @Override public void initViews(Context context) {
        super.initViews(context);
        bugMeetText = (TextView) parentLayout.findViewById(R.id.tv_bug_meet);
        bugMeetLayout = parentLayout.findViewById(R.id.ll_tv_bug_meet);
        // Turns on the thank-you step at the end of the applause animation.
        setEnableButtonAnimation(true);
        bugMeetLayout.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                Utils.log("BugMeetWidget","onClick isClickEnable ="+isClickEnable());
                if (!isClickEnable()) {
                    return;
                }
                // onPraiseClick acts only when a PraiseClickListener is set, but the button is
                // disabled either way.
                onPraiseClick(true, 0);
                changeButtonEnable(false);
            }
        });
        fadeOutAnimation = AnimationUtils.loadAnimation(context,R.anim.alpha_off_anim);
    }

    @Override public void doPraiseAnimation(boolean isPraise) {
        Utils.log("BugMeetWidget","doPraiseAnimation");
        // tipView must have been set through setPraiseViews. The applause end handler hides it
        // again.
        tipView.setVisibility(VISIBLE);
        tipView.startAnimation(applaudAnimation);
    }

    @Override public void onReset() {
        super.onReset();
        // Fades the text, and the listener set below hides the whole button layout once the fade
        // ends.
        bugMeetText.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            @Override public void onAnimationEnd(Animation animation) {
                 bugMeetLayout.setVisibility(GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override public int getLayoutID() {
        return R.layout.bug_meet_widget_layout;
    }
}
