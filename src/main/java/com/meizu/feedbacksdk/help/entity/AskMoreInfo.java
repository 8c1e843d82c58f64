package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A follow-up question on an answer.
 */
public class AskMoreInfo extends DataSupportBase {
    private int id;
    private String content;
    private long createTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
