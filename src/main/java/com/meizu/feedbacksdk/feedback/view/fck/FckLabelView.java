/*
 * Shows the feedback labels its presenter loads, or a no-network view instead.
 */
package com.meizu.feedbacksdk.feedback.view.fck;

import com.meizu.feedbacksdk.feedback.entity.fck.FckLabelInfo;

import java.util.List;

public interface FckLabelView {

    void setFckLabelLabelView(List<FckLabelInfo> fckLabelInfoList);

    void showNoNetWorkView();
}
