package com.meizu.feedbacksdk.feedback.view.fck;

import com.meizu.feedbacksdk.feedback.entity.fck.FckDetailInfo;

import java.util.List;

/**
 * A feedback's thread, as its presenter sees it.
 */
public interface FckDetailView {

    /**
     * The messages, and what the user may do: evaluate the answer (evaluation 1), reply (reply 1);
     * the evaluation chosen before, and the state of the log the question asked for.
     */
    void updateFckDetail(List<FckDetailInfo> messages, int evaluation, int reply, int evaluationSelection,
                         int logReportStatus, int logReportType);

    void updateTitle(String title);

    void hideInputComment();

    void onDeleteSuccess(int id);

    /** The answer was rated satisfying or acceptable. */
    void setEvaResult();

    /** The answer was rated unsatisfying. */
    void setViewWithUnSatisfied();

    /** The reason given for rating it unsatisfying. */
    void showToast(int reason);
}
