package com.meizu.feedbacksdk.feedback.entity.faq;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * An FAQ answer: the question, the answer (HTML), its type and the reader's rating of it.
 */
public class FaqDetailInfo extends DataSupportBase {
    private int type;
    private String question;
    private String answer;
    private int status;

    public int getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getStatus() {
        return status;
    }
}
