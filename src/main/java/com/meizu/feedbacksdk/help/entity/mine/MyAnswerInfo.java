/*
 * Holds one of the user's answers together with the question it belongs to (askId, title,
 * category) and several state values; all are read-only except dot.
 */
package com.meizu.feedbacksdk.help.entity.mine;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * One of the user's answers in the help community.
 */
public class MyAnswerInfo extends DataSupportBase {
    private int askId;
    private String title;
    private String content;
    private int categoryId;
    private String categoryName;
    private int dot;
    private int verifyState;
    private int showState;
    private int status;

    public int getAskId() {
        return askId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDot() {
        return dot;
    }

    /**
     * The only setter, so dot is the one field callers can update in place.
     */
    public void setDot(int dot) {
        this.dot = dot;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public int getShowState() {
        return showState;
    }

    public int getStatus() {
        return status;
    }
}
