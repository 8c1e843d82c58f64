package com.meizu.feedbacksdk.help.view;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;

import java.util.ArrayList;

/**
 * A question's page, as its presenter sees it: the question (head), its answers, deletion.
 */
public interface HelpDetailView extends ListUiCallback {

    void updateAnswerUI(ArrayList<DataSupportBase> answers, int answerCount);

    void onDeleteSuccess(int recordId);

    void scrollToTop();

    void showTipDialog(String errorCode, String message);
}
