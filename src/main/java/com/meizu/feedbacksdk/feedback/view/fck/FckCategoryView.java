/*
 * Receives the feedback categories its presenter loads, to show as a list.
 */
package com.meizu.feedbacksdk.feedback.view.fck;

import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;

import java.util.List;

public interface FckCategoryView {

    void updateUI(List<FckCategoryInfo> categoryInfoList);
}
