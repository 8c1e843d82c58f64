/*
 * Holds the result of a question submission: the ask id and a firstCommit value, each with a
 * getter and a setter and no validation.
 */
package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class QaSubmitSuccessInfo extends DataSupportBase {
    private int askId;
    /**
     * firstCommit is stored as an int, not a boolean, so callers compare it against numbers.
     */
    private int firstCommit;

    public int getAskId() {
        return askId;
    }

    public int getFirstCommit() {
        return firstCommit;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setFirstCommit(int firstCommit) {
        this.firstCommit = firstCommit;
    }

    @Override
    public String toString() {
        return "SubmitSuccessInfo{" +
                "qaId=" + askId +
                '}';
    }
}
