/*
 * Holds one feedback record: an int qid, category name, title, content, a creation time stored as
 * a long, and four int fields: multiReply, replyState, answerState and dot. Every value is a plain
 * field with a getter and setter, and no method reads one field to derive another.
 */
package com.meizu.feedbacksdk.feedback.entity.home;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class MyFeedbackInfo extends DataSupportBase {
    private int qid;
    private String categoryName;
    private String title;
    private String content;
    /**
     * A long, so values past the int range, such as 1500000000000, fit. This class neither
     * converts nor checks the unit.
     */
    private long createTime;
    private int multiReply;
    private int replyState;
    private int answerState;
    private int dot;

    public int getAnswerState() {
        return answerState;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDot() {
        return dot;
    }

    public int getMultiReply() {
        return multiReply;
    }

    public int getQid() {
        return qid;
    }

    public int getReplyState() {
        return replyState;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswerState(int answerState) {
        this.answerState = answerState;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDot(int dot) {
        this.dot = dot;
    }

    public void setMultiReply(int multiReply) {
        this.multiReply = multiReply;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setReplyState(int replyState) {
        this.replyState = replyState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints all nine fields in declaration order. Strings are single-quoted, so a missing title
     * shows as title='null'.
     */
    @Override
    public String toString() {
        return "MyFeedbackInfo{" +
                "qid=" + qid +
                ", categoryName='" + categoryName + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", multiReply=" + multiReply +
                ", replyState=" + replyState +
                ", answerState=" + answerState +
                ", dot=" + dot +
                '}';
    }
}
