package com.meizu.feedbacksdk.help.view;

import android.os.Bundle;

/**
 * The question form, as its presenter sees it.
 */
public interface QuestionAskView {

    void onSubmitSuccess(Bundle bundle);

    void onSubmitFail();

    void showResubmitTip();

    void startUploadService(Bundle bundle);

    void onAnswerCountChecked(int count);
}
