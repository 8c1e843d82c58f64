package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * An answer to a help question.
 */
public class AnswerInfo extends DataSupportBase {
    private int answerId;
    private int askId;
    private String content;
    private String authorName;
    private long createTime;

    public int getAnswerId() {
        return answerId;
    }

    public int getAskId() {
        return askId;
    }

    public String getContent() {
        return content;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getCreateTime() {
        return createTime;
    }
}
