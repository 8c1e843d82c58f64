package com.meizu.feedbacksdk.feedback.view;

import com.meizu.feedbacksdk.feedback.entity.faq.FaqNewGuideInfo;

import java.util.List;

/**
 * The new users' guides screen, as its presenter sees it.
 */
public interface FaqNewGuideView {

    void updateUI(List<FaqNewGuideInfo> guides);
}
