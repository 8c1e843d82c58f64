package com.meizu.feedbacksdk.help.view;

/**
 * The answer box, as the answer presenter sees it.
 */
public interface AnswerView {

    void showSensitiveDialog(String content);

    void showAnswerSent();
}
