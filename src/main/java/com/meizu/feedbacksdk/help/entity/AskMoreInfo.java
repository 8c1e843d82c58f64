package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A message in an answer's thread (the answer, a follow-up question, a reply), in words or a
 * picture.
 */
public class AskMoreInfo extends DataSupportBase {
    private int id;
    private String content;
    private long createTime;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** A picture sent as the message, or null. */
    public String getImageUrl() {
        return imageUrl;
    }
}
