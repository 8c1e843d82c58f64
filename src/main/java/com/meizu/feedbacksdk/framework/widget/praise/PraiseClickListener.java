package com.meizu.feedbacksdk.framework.widget.praise;

/**
 * The page behind a praise widget: a praise or a criticism was clicked, and its animation ended.
 */
public interface PraiseClickListener {

    void onClickPraise();

    void onClickCriticize();

    void onPraiseAnimationEnd(boolean isPraise);
}
