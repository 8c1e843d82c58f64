/*
 * Holds three counts of unseen items for the user, one each for bugs, proposals and questions,
 * each read and written through its own accessor. toString lists them only when Utils.SHOW_LOG is
 * true.
 */
package com.meizu.feedbacksdk.help.entity.mine;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

public class UserCountInfo extends DataSupportBase {
    private int bugDot;
    public int getBugDot() {
        return bugDot;
    }

    public int getProposalDot() {
        return proposalDot;
    }

    public int getQaDot() {
        return qaDot;
    }

    public void setBugDot(int bugDot) {
        this.bugDot = bugDot;
    }

    public void setProposalDot(int proposalDot) {
        this.proposalDot = proposalDot;
    }

    public void setQaDot(int qaDot) {
        this.qaDot = qaDot;
    }

    /**
     * proposalDot and qaDot are declared after the accessors that use them; in Java, the place of
     * a field declaration in the class body does not affect how methods resolve it.
     */
    private int proposalDot;
    private int qaDot;

    @Override
    public String toString() {
        return Utils.SHOW_LOG ? "UserCountInfo{" +
                ", qaDot =" + qaDot +
                ", bugDot=" + bugDot +
                ", proposalDot=" + proposalDot +
                '}' : super.toString();
    }
}
