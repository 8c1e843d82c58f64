/*
 * Variant of the like/dislike widget with agree and disagree icons, its own press GIFs and
 * idea-style prompt texts; everything else comes from PraiseWidget.
 */
package com.meizu.feedbacksdk.framework.widget.praise;

import android.content.Context;
import android.util.AttributeSet;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.Utils;

public class AgreeWidget extends PraiseWidget {
    public AgreeWidget(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public AgreeWidget(Context context) {
        super(context);
    }

    @Override protected void showIcon() {
        criticizeImage.setImageResource(R.drawable.ic_button_disagree);
        praiseImage.setImageResource(R.drawable.ic_button_agree);
        // showIcon runs from initPraiseWidget, after initViews, so these ids replace the defaults
        // PraiseWidget set there.
        praiseAnimResId = R.drawable.like_anim;
        criticizeAnimResId = R.drawable.dislike_anim;
    }

    @Override protected void showTipText() {
        Utils.log("AgreeWidget","showTipText");
        likeNumText.setText(R.string.good_idea);
        dislikeNumText.setText(R.string.bad_idea);
    }
}
